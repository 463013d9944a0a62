/*
 * Registers a user by phone on a background task. startRegistration posts loading and runs
 * registerAndSendCode, which makes sure there is a track id (starting a track if needed), settles
 * the language, picks flash call or SMS from the phone status and the experiment config, and sends
 * the confirmation code with one SMS fallback. The updated RegTrack then goes to exactly one
 * RegistrationListener method. Start-track failures post an AuthError directly, while JSON, IO and
 * message failures go through processRegistrationError. In every case the outcome of a run reaches
 * either the listener or errorLiveData.
 */
package com.yandex.passport.a.validation;

import com.yandex.passport.internal.di.DaggerWrapper;
import androidx.annotation.NonNull;

import com.yandex.passport.account.AccountFilter;
import com.yandex.passport.account.Environment;
import com.yandex.passport.account.Logger;
import com.yandex.passport.asynctask.AsyncTaskFactory;
import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.auth.model.PhoneConfirmationMethod;
import com.yandex.passport.auth.model.PhoneNumberValidationResult;
import com.yandex.passport.internal.network.exceptions.MessageException;
import com.yandex.passport.internal.parcelable.AuthorizationStartResult;
import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.internal.network.parsers.ApiBackend;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.internal.ui.BaseErrorMap;
import com.yandex.passport.flow.RegTrack;

import java.io.IOException;

import org.json.JSONException;

/**
 * Handler class for user registration by phone number.
 * If correct phone is specified, SMS code will be sent to user and
 * {@link RegistrationHandler.RegistrationListener#onSmsRequired } will be called.
 * Also watch for {@link BaseViewModel#isLoading} and {@link BaseViewModel#errorLiveData} which
 * delivers loading status and error messages.
 */
public class RegistrationHandler extends BaseViewModel {

    /**
     * Gives the backend for the track's environment, used for language, phone status and sending
     * the code.
     */
    @NonNull
    public final EnvironmentUrlProviders clientChooser;
    @NonNull
    public final LoginController loginHelper;
    @NonNull
    public final BaseErrorMap errors;
    @NonNull
    public final RegistrationListener listener;
    /**
     * Its isRegCallConfirmOn flag is consulted only when the track allows flash calls.
     */
    @NonNull
    public final ExperimentsSchema config;

    /**
     * @param clientChooser URLs provider.
     * @param loginHelper   Helper class for all login actions.
     * @param errors        Error map.
     * @param listener      Component which implements {@link RegistrationListener}
     * @param config        Controls whether the flash call confirmation may be used.
     */
    public RegistrationHandler(
        @NonNull EnvironmentUrlProviders clientChooser,
        @NonNull LoginController loginHelper,
        @NonNull BaseErrorMap errors,
        @NonNull RegistrationListener listener,
        @NonNull ExperimentsSchema config
    ) {
        this.clientChooser = clientChooser;
        this.loginHelper = loginHelper;
        this.errors = errors;
        this.listener = listener;
        this.config = config;
    }

    /**
     * Runs on the background task. It needs the track's environment, and the backend is resolved
     * once and reused for language and code sending.
     */
    private void registerAndSendCode(RegTrack regTrack, String phone) {
        final Environment environment = regTrack.requireEnvironment();
        final ApiBackend backend = clientChooser.requireBackendConfig(environment);

        try {
            String trackId = regTrack.getTrackId();

            // The track's language wins. Otherwise the backend suggests one, asked with the
            // current trackId, which is still null here when no track has been started yet.
            String language = regTrack.getLanguage() != null ? regTrack.getLanguage() : backend.fetchSuggestedLanguage(trackId);

            // Without a track id a new track is started for the phone, with the application's
            // package name and version taken from the DI component.
            if (trackId == null) {
                AuthorizationStartResult result = loginHelper.startTrack(
                    environment,
                    phone,
                    true,
                    true,
                    language,
                    DaggerWrapper.getComponent().getAccountsProperties().getApplicationPackageName(),
                    DaggerWrapper.getComponent().getAccountsProperties().getApplicationVersion(),
                    null
                );

                // Success must also yield a non-null track id. A null id is reported and surfaces
                // as "unknown error", with loading cleared and no listener call.
                if (result.isSuccessful()) {
                    trackId = result.getTrackId();
                    if (!result.isSuccessful()) {
                        Logger.report(new RuntimeException("Can't register"));
                        errorLiveData.postValue(new AuthError("unknown error"));
                        isLoading.postValue(false);
                        return;
                    }
                    if (trackId == null) {
                        Logger.report(new RuntimeException("track_id null"));
                        errorLiveData.postValue(new AuthError("unknown error"));
                        isLoading.postValue(false);
                        return;
                    }
                } else {
                    // Only the first server error is shown. For example, a result with two error
                    // strings posts just the first, and an empty or null list posts "unknown
                    // error".
                    if (result.getErrors() != null && !result.getErrors().isEmpty()) {
                        errorLiveData.postValue(new AuthError(result.getErrors().get(0)));
                    } else {
                        errorLiveData.postValue(new AuthError("unknown error"));
                    }
                    isLoading.postValue(false);
                    return;
                }
            }

            String phoneNumber;
            // A track that already carries a confirm method skips the phone status request and
            // reuses the track's stored phone number instead of the phone argument.
            PhoneConfirmationMethod confirmationMethod = regTrack.getConfirmMethod();
            if (confirmationMethod == null) {
                PhoneNumberValidationResult phoneNumberValidationResult = clientChooser.requireBackendConfig(environment)
                    .getPhoneNumberStatus(trackId, phone);
                // Flash call needs both shouldUseFlashCall and the server marking the number valid
                // for it. Either one false gives SMS. The number used from here on is the
                // server-formatted one.
                confirmationMethod = shouldUseFlashCall(regTrack) && phoneNumberValidationResult.getValidForFlashCall()
                    ? PhoneConfirmationMethod.BY_FLASH_CALL
                    : PhoneConfirmationMethod.BY_SMS;
                phoneNumber = phoneNumberValidationResult.getFormattedPhoneNumber();
            } else {
                phoneNumber = regTrack.getPhoneNumber();
            }

            PhoneConfirmationResult phoneConfirmationResult;
            try {
                // A MessageException on a flash call is retried exactly once by SMS. A failure of
                // that retry, or any SMS failure, reaches the outer catch.
                phoneConfirmationResult = backend.sendConfirmationCode(
                    trackId,
                    phoneNumber,
                    language,
                    null,
                    confirmationMethod,
                    false
                );
            } catch (MessageException e) {
                // A failed flash call is retried once by SMS
                if (confirmationMethod == PhoneConfirmationMethod.BY_FLASH_CALL) {
                    // Updating the method keeps the returned track and the listener dispatch below
                    // in line with the SMS that was actually sent.
                    confirmationMethod = PhoneConfirmationMethod.BY_SMS;
                    phoneConfirmationResult = backend.sendConfirmationCode(
                        trackId,
                        phoneNumber,
                        language,
                        null,
                        confirmationMethod,
                        false
                    );
                } else {
                    throw e;
                }
            }

            isLoading.postValue(false);
            // The listener gets this new track, carrying the id, formatted number, language and
            // final method, not the caller's track.
            regTrack = regTrack.withTrackId(trackId)
                .withPhoneNumber(phoneNumber)
                .withLanguage(language)
                .withConfirmMethod(confirmationMethod);

            // A number already confirmed by the server finishes registration. Otherwise the final
            // method picks between the flash call and SMS callbacks.
            if (phoneConfirmationResult.isPhoneConfirmed()) {
                listener.onRegistrationCompleted(regTrack);
            } else {
                if (confirmationMethod == PhoneConfirmationMethod.BY_FLASH_CALL) {
                    listener.onFlashCallRequired(regTrack, phoneConfirmationResult);
                } else {
                    listener.onSmsRequired(regTrack, phoneConfirmationResult);
                }
            }
            isLoading.postValue(false);

        } catch (JSONException | IOException | MessageException e) {
            // The error track keeps the phone as the user typed it. Failures are reported through
            // errorLiveData, never through the listener.
            RegTrack failureRegTrack = regTrack.withPhoneNumber(phone);
            processRegistrationError(failureRegTrack, e);
        }
    }

    /**
     * Loading is posted true before scheduling. The run posts it false on every path covered by
     * the catch.
     */
    public void startRegistration(@NonNull RegTrack regTrack, @NonNull String phone) {
        isLoading.postValue(true);
        addCanceller(AsyncTaskFactory.fromRunnable(() -> registerAndSendCode(regTrack, phone)));
    }

    /**
     * Logs the failure, clears loading and posts the error mapped by the error map.
     */
    private void processRegistrationError(@NonNull RegTrack regTrack, @NonNull Throwable error) {
        Logger.error("processRegistrationError", error);
        isLoading.postValue(false);
        errorLiveData.postValue(errors.exceptionToErrorCode(error));
    }

    /**
     * Flash call is offered only to non-phonish accounts when the experiment allows it.
     */
    private boolean shouldUseFlashCall(@NonNull RegTrack regTrack) {
        // For example, a filter that includes phonish accounts gives false even when the
        // experiment is on, so the code is sent by SMS.
        boolean isPhonish = regTrack.getMasterAccount() != null && regTrack.getMasterAccount().isPhonish();
        AccountFilter filter = regTrack.getProperties().getFilter();
        if (filter.getOnlyPhonish() || filter.getIncludePhonish() || isPhonish) {
            return false;
        }
        return config.isRegCallConfirmOn();
    }

    /**
     * One successful run calls exactly one of these methods, with the updated track.
     */
    public interface RegistrationListener {
        void onRegistrationCompleted(@NonNull RegTrack regTrack);

        void onFlashCallRequired(@NonNull RegTrack regTrack, @NonNull PhoneConfirmationResult phoneConfirmationResult);

        void onSmsRequired(@NonNull RegTrack regTrack, @NonNull PhoneConfirmationResult phoneConfirmationResult);
    }
}
