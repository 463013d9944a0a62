/*
 * Completes a pending registration in the background and signs the user in. completeSocialAuth
 * raises loading and queues runCompletion. runCompletion fetches a suggested language and then
 * calls one of four ApiBackend registration methods, chosen by the track's state. It then logs in
 * with loginWithTrack, wraps the account in a DomikResult and reports through the
 * RegistrationListener. Every path reports exactly once and clears loading, including unknown
 * states and caught exceptions.
 */
package com.yandex.passport.a.validation;

import androidx.annotation.NonNull;

import com.yandex.passport.account.Logger;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.analytics.ErrorCode;
import com.yandex.passport.asynctask.AsyncTaskFactory;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.internal.network.parsers.ApiBackend;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.flow.RegTrack;

public class RegistrationManager extends BaseViewModel {

    @NonNull
    public final RegistrationListener callback;
    @NonNull
    public final LoginController accountsManager;
    @NonNull
    public final EnvironmentUrlProviders clientChooser;

    /**
     * No checks run beyond the NonNull annotations; the three collaborators are stored as given.
     */
    public RegistrationManager(@NonNull LoginController domikTaskHelper, @NonNull EnvironmentUrlProviders clientChooser, @NonNull RegistrationListener callback) {
        this.accountsManager = domikTaskHelper;
        this.clientChooser = clientChooser;
        this.callback = callback;
    }
    /**
     * The track's state string picks both the registration call and the ErrorCode passed to
     * loginWithTrack. An unrecognized state reports onError and clears loading before it returns.
     */
    private void runCompletion(RegTrack track, String login, String password) {
        try {
            // Exceptions from the backend lookup, language fetch, registration or login all go to
            // callback.onError, and loading is still cleared afterwards.
            ApiBackend brokerClient = clientChooser.requireBackendConfig(track.getEnvironment());
            String language = brokerClient.fetchSuggestedLanguage(track.getTrackId());
            ErrorCode errorCode;
            MasterAccount account;
            if ("complete_neophonish".equals(track.getState())) {
                    brokerClient.registerAccountWithPassword(
                            track.getTrack(),
                            track.getTrackId(),
                            language,
                            login,
                            track.getFirstName(),
                            track.getLastName()
                    );
                    errorCode = ErrorCode.NEOPHONISH_REGISTRATION;
                } else if ("complete_social_with_login".equals(track.getState())) {
                    brokerClient.registerAccount(
                            track.getTrack(),
                            track.getTrackId(),
                            language,
                            password,
                            login,
                            track.getFirstName(),
                            track.getLastName()
                    );
                    errorCode = ErrorCode.SOCIAL_REGISTRATION;
                } else if ("complete_lite".equals(track.getState())) {
                    // For a lite completion, a login already on the track overrides the argument;
                    // that login is also the one stored on the returned track.
                    if (track.getLogin() != null) {
                        login = track.getLogin();
                    }

                    brokerClient.registerAccountWithLogin(
                            track.getTrack(),
                            track.getTrackId(),
                            language,
                            password,
                            login,
                            track.getFirstName(),
                            track.getLastName()
                    );
                    errorCode = ErrorCode.LITE_REGISTRATION;
                } else if ("complete_social".equals(track.getState())) {
                    brokerClient.registerAccountAlt(
                            track.getTrack(),
                            track.getTrackId(),
                            language,
                            password,
                            login,
                            track.getFirstName(),
                            track.getLastName()
                    );
                    errorCode = ErrorCode.SOCIAL_REGISTRATION;
                } else {
                    Logger.error(new RuntimeException("Unknown social account state: " + track.getState()));
                    callback.onError(new Exception("Unknown account state: " + track.getState()));
                    isLoading.postValue(false);
                    return;
                }

                // The error code labels the login with the kind of registration; both social
                // states use SOCIAL_REGISTRATION.
                account = accountsManager.loginWithTrack(track.getEnvironment(), track.getTrack(), errorCode);
                DomikResult domikResult = DomikResult.Companion.create(account, null, track.getLoginAction());

                // The returned track carries the password as its social token and the login
                // actually used.
                callback.onSuccess(track.withSocialToken(password).withLogin(login), domikResult);
            } catch(Exception e) {
                callback.onError(e);
            }
            // Reached after success or a caught exception; the unknown-state branch has already
            // cleared loading and returned.
            isLoading.postValue(false);
        }


    /**
     * The parameters arrive as password then login and are passed to runCompletion in its login,
     * password order.
     */
    public void completeSocialAuth(@NonNull RegTrack track, @NonNull String password, @NonNull String login) {
        isLoading.postValue(true);
        RegistrationManager manager = this;
        addCanceller(AsyncTaskFactory.fromRunnable(() -> {
            manager.runCompletion(track, login, password);
        }));
    }

    /**
     * Both methods are called from inside runCompletion, on whatever thread runs the queued task.
     */
    public interface RegistrationListener {

        void onSuccess(@NonNull RegTrack track, @NonNull DomikResult domikResult);

        void onError(@NonNull Exception exception);
    }
}
