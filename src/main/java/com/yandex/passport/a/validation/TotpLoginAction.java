/*
 * Submits a one-time password for an auth track on a background task and reports success, or a
 * mapped AuthError, to the listener. submitOtp posts isLoading true, builds an async task from
 * requestOtpLogin and subscribes onOtpSuccess and onOtpFailure; the subscription is registered so
 * onCleared cancels it. Only the failure path posts isLoading false, and it also logs the
 * throwable. errorLiveData is not used.
 */
package com.yandex.passport.a.validation;

import androidx.annotation.NonNull;

import com.yandex.passport.account.Logger;
import com.yandex.passport.asynctask.AsyncTaskFactory;
import com.yandex.passport.asynctask.CancelableRequest;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.internal.network.exceptions.ErrorWithCode;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.internal.ui.BaseErrorMap;
import com.yandex.passport.flow.AuthTrack;
import com.yandex.passport.flow.DomikResult;

public class TotpLoginAction extends BaseViewModel {

	@NonNull
	public final LoginController loginHelper;
	@NonNull
	public final BaseErrorMap errors;
	@NonNull
	public final Listener listener;

	public TotpLoginAction(@NonNull LoginController loginHelper,
                           @NonNull BaseErrorMap errors,
                           @NonNull Listener listener) {
		this.loginHelper = loginHelper;
		this.errors = errors;
		this.listener = listener;
	}

    private DomikResult requestOtpLogin(AuthTrack authTrack, String otp) throws Exception {
        // Whatever the login controller throws propagates to the async task, which hands it to
        // onOtpFailure.
        return loginHelper.loginWithRefreshToken(authTrack.getEnvironment(), authTrack.getTrackId(), otp, null);
    }

	public void submitOtp(@NonNull AuthTrack authTrack, @NonNull String otp) {
		isLoading.postValue(true);
		// The second subscriber receives any exception from requestOtpLogin instead of letting it
		// propagate.
		CancelableRequest canceller = AsyncTaskFactory.fromCallable(() -> requestOtpLogin(authTrack, otp))
				.toAsyncTask()
				.subscribe(result -> onOtpSuccess(authTrack, result), throwable -> onOtpFailure(authTrack, throwable));
		addCanceller(canceller);
	}

    private void handleOtpError(AuthTrack authTrack, Throwable throwable) {
        final AuthError error;
        // Any ErrorWithCode becomes the fixed "fake.rfc_otp.captcha.required" error whatever its
        // own code; all other throwables go through BaseErrorMap.
        if (throwable instanceof ErrorWithCode) {
            error = new AuthError("fake.rfc_otp.captcha.required", throwable);
        } else {
            error = errors.exceptionToErrorCode(throwable);
        }
        Logger.error("processTotpError", throwable);
        // The loading flag is cleared before the listener hears of the error.
        isLoading.postValue(false);
        listener.onError(authTrack, error);
    }

    private void onOtpSuccess(AuthTrack authTrack, DomikResult result) {
        listener.onSuccess(authTrack, result);
    }

    private void onOtpFailure(AuthTrack authTrack, Throwable throwable) {
        handleOtpError(authTrack, throwable);
    }

    public interface Listener {
        void onSuccess(@NonNull AuthTrack authTrack, @NonNull DomikResult result);

        void onError(@NonNull AuthTrack authTrack, @NonNull AuthError error);
    }
}
