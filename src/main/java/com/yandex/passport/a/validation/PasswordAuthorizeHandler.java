package com.yandex.passport.a.validation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.Logger;
import com.yandex.passport.asynctask.AsyncTaskFactory;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.internal.network.exceptions.ApiErrorException;
import com.yandex.passport.internal.network.exceptions.ErrorWithCode;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.internal.ui.BaseErrorMap;
import com.yandex.passport.flow.AuthTrack;
import com.yandex.passport.flow.DomikResult;

/**
 * Authorizes an AuthTrack by password on a worker thread and reports every outcome to the
 * listener.
 */
public class PasswordAuthorizeHandler extends BaseViewModel {
    @NonNull
    public final PasswordAuthorizeListener listener;
    @NonNull
    public final BaseErrorMap errors;
    @NonNull
    public final LoginController loginHelper;

    public interface PasswordAuthorizeListener {
        void onAuthorized(@NonNull AuthTrack authTrack);

        void onAuthorizeFailed(@NonNull AuthTrack authTrack, @NonNull AuthError authError);

        /**
         * error carries the server error code, and z is the isRetry flag of the attempt that
         * failed.
         */
        void onAuthorizeWithPassword(@NonNull AuthTrack authTrack, @NonNull String error, boolean z);

        void onAuthorizedWithResult(@NonNull AuthTrack authTrack, @NonNull DomikResult domikResult);
    }

    public PasswordAuthorizeHandler(@NonNull LoginController loginController, @NonNull BaseErrorMap baseErrorMap, @NonNull PasswordAuthorizeListener passwordAuthorizeListener) {
        this.loginHelper = loginController;
        this.errors = baseErrorMap;
        this.listener = passwordAuthorizeListener;
    }

    /**
     * password carries the captcha answer, null on the first attempt. Whatever happens, the finally block posts loading
     * false, even after processAuthorizeError already did.
     */
    private void doAuthorizeByPassword(AuthTrack authTrack, String password, boolean isRetry) {
        try {
            // The track's password sign-in (LoginController names it loginWithSocialCodeAuth): track, the
            // track's password, the captcha answer (none on the first attempt), language.
            DomikResult domikResult = this.loginHelper.loginWithSocialCodeAuth(authTrack.requireEnvironment(), authTrack.requireTrackId(), authTrack.getPassword(), password, authTrack.getLanguage(), authTrack.getAuthExtras());
            this.listener.onAuthorizedWithResult(authTrack, domikResult);
        } catch (Exception e) {
            // Only Exception is caught. An Error skips the listener, but loading is still cleared
            // by finally.
            processAuthorizeError(authTrack, e, isRetry);
        } finally {
            isLoading.postValue(Boolean.valueOf(false));
        }
    }

    /**
     * The first attempt is made without a password and with isRetry false.
     */
    public void authorize(@NonNull AuthTrack authTrack) {
        startAuthorizeByPassword(authTrack, null, false);
    }

    public void startAuthorizeByPassword(@NonNull AuthTrack authTrack, @Nullable String password, boolean isRetry) {
        this.isLoading.postValue(Boolean.valueOf(true));
        addCanceller(AsyncTaskFactory.fromRunnable(() -> doAuthorizeByPassword(authTrack, password, isRetry)));
    }

    private void processAuthorizeError(@NonNull AuthTrack authTrack, @NonNull Throwable error, boolean isRetry) {
        Logger.error("processAuthorizeByPasswordError", error);
        this.isLoading.postValue(Boolean.valueOf(false));
        AuthError authError = this.errors.exceptionToErrorCode(error);
        // A server code goes to onAuthorizeWithPassword along with isRetry, so the listener can
        // tell a first failure from a retry. Every other error goes to onAuthorizeFailed with the
        // mapped AuthError. A one-time code request (ApiErrorException) goes to onAuthorized.
        if (error instanceof ErrorWithCode) {
            this.listener.onAuthorizeWithPassword(authTrack, ((ErrorWithCode) error).getCode(), isRetry);
        } else if (error instanceof ApiErrorException) {
            this.listener.onAuthorized(authTrack);
        } else {
            this.listener.onAuthorizeFailed(authTrack, authError);
        }
    }
}
