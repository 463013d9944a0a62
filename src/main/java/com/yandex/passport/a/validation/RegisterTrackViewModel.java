/*
 * Registers an account with a login and password. register sets isLoading to true and runs
 * registerTrack through an async request handed to addCanceller. registerTrack passes the track's
 * fields to LoginController, gives the result to the Listener, and on an Exception clears
 * isLoading and posts the error mapped by BaseErrorMap.
 */
package com.yandex.passport.a.validation;

import androidx.annotation.NonNull;

import com.yandex.passport.asynctask.AsyncTaskFactory;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.internal.ui.BaseErrorMap;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.flow.RegTrack;

public class RegisterTrackViewModel extends BaseViewModel
{
    public interface Listener {
        /**
         * Called on the task's thread with the track and its registration result.
         */
        void onResult(@NonNull RegTrack regTrack, @NonNull DomikResult domikResult);
    }

    @NonNull
    public final LoginController loginHelper;

    @NonNull
    public final BaseErrorMap errors;

    @NonNull
    public final Listener callback;

    public RegisterTrackViewModel(@NonNull final LoginController loginHelper,
                                  @NonNull final BaseErrorMap errors,
                                  @NonNull final Listener callback) {
        this.loginHelper = loginHelper;
        this.errors = errors;
        this.callback = callback;
    }

    private void registerTrack(@NonNull final RegTrack regTrack) {
        try {
            // LoginController names the registration with login and password loginWithExtra:
            // track, login, password, names, whether it restores a neophonish account, mailing.
            DomikResult domikResult = loginHelper.loginWithExtra(regTrack.getEnvironment(),
                    regTrack.getTrackId(),
                    regTrack.getLogin(),
                    regTrack.getPassword(),
                    regTrack.getFirstName(),
                    regTrack.getLastName(),
                    regTrack.isNeophonishRegistration(),
                    regTrack.getUnsubscribeMailing()
            );
            // isLoading is not reset after success. An Exception thrown by onResult is handled
            // like a registration failure.
            callback.onResult(regTrack, domikResult);
        } catch (Exception e) {
            postError(e);
        }
    }

    /**
     * The loading flag is cleared before the mapped error is posted.
     */
    private void postError(@NonNull final Exception e) {
        isLoading.postValue(false);
        errorLiveData.postValue(errors.exceptionToErrorCode(e));
    }

    public void register(@NonNull final RegTrack regTrack) {
        isLoading.postValue(true);
        // The lambda captures the track, and the request is handed to addCanceller.
        addCanceller(AsyncTaskFactory.fromRunnable(() -> registerTrack(regTrack)));
    }
}
