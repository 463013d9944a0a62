/*
 * Submits GimapSettings on a background task and reports the result through a Listener plus the
 * inherited isLoading and errorLiveData. sendRequest posts loading true and queues processRequest.
 * processRequest either reports a recognised response code as an AuthErrorReason, or asks the
 * listener to fetch the account and passes it back with onAccountResult. Failures are sorted by
 * exception type, and each posts an AuthError. isLoading false is posted at the end of
 * processRequest, which the two early returns for an AuthErrorReason do not reach.
 */
package com.yandex.passport.a.validation;

import androidx.annotation.NonNull;

import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.accounts.update.AccountException;
import com.yandex.passport.asynctask.AsyncTaskFactory;
import com.yandex.passport.internal.network.exceptions.InvalidTokenException;
import com.yandex.passport.internal.network.exceptions.MessageException;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.net.request.AuthErrorException;
import com.yandex.passport.net.request.AuthErrorReason;
import com.yandex.passport.net.request.GimapError;
import com.yandex.passport.net.request.GimapSettings;
import com.yandex.passport.support.misc.Preconditions;

import java.io.IOException;

import org.json.JSONException;

public class MailSendAction extends BaseViewModel {

	@NonNull
	public final Listener listener;

	public MailSendAction(@NonNull Listener listener) {
		this.listener = listener;
	}

	private void processRequest(GimapSettings request) {
        try {
            String responseCode = request.getResponseCode();
            // A response code that maps to an AuthErrorReason short-circuits the request: the
            // login is reported with that reason and no account is fetched.
            AuthErrorReason reason = AuthErrorReason.Companion.fromCode(responseCode);
            if (reason != null) {
            	String login = request.getLogin();
            	Preconditions.checkNotNull(login);
            	listener.onSuccessWithType(login, reason);
            	return;
			}

            // fetchAccount runs on this background thread; the checked exceptions it declares are
            // routed by the catch blocks below.
            MasterAccount account = listener.fetchAccount(request);
            listener.onAccountResult(account, request);
        } catch (AuthErrorException e) {
            // Handled like a response code: an exception carrying a reason is reported as a typed
            // result, not as an error.
            if (e.reason != null) {
            	String login = request.getLogin();
            	Preconditions.checkNotNull(login);
            	listener.onSuccessWithType(login, e.reason);
            	return;
			}
			// The server details go to onServerError, and the message checks below still run. One
			// failure can therefore produce both onServerError and onErrorCode or onError.
			if (e.details != null) {
            	listener.onServerError(e.details);
			}

            // SMTP_INCOMPLETE_PARAMS is not reported to the listener
            GimapError errorCode = GimapError.from(e.getMessage());
            if (errorCode != GimapError.SMTP_INCOMPLETE_PARAMS) {
                // Message text recognised by GimapError.from gives onErrorCode; otherwise the raw
                // exception goes to onError. errorLiveData receives an AuthError in every case,
                // including SMTP_INCOMPLETE_PARAMS.
                if (errorCode != null) {
                	listener.onErrorCode(errorCode);
                } else {
                	listener.onError(e);
				}
            }
            errorLiveData.postValue(new AuthError(e.getMessage(), e));
        } catch (IOException e) {
        	// IOException is posted with a fixed "network error" message. JSON and all other
        	// failures fall to the Throwable branch, which uses GimapError.UNKNOWN_ERROR's
        	// message.
        	listener.onError(e);
            errorLiveData.postValue(new AuthError("network error", e));
        } catch (Throwable t) {
			listener.onError(t);
            errorLiveData.postValue(new AuthError(GimapError.UNKNOWN_ERROR.errorMessage, t));
        }

        isLoading.postValue(false);
    }


	public void sendRequest(@NonNull GimapSettings request) {
        isLoading.postValue(true);
        addCanceller(AsyncTaskFactory.fromRunnable(() -> processRequest(request)));
	}

    public interface Listener {

		@NonNull
		MasterAccount fetchAccount(@NonNull GimapSettings request)
				throws IOException, JSONException, MessageException,
				InvalidTokenException, AccountException;

		void onAccountResult(@NonNull MasterAccount result,
                             @NonNull GimapSettings request);

		void onServerError(@NonNull AuthErrorException.MailSendErrorDetails mailSendErrorDetails);

		void onErrorCode(@NonNull GimapError errorCode);

		void onSuccessWithType(@NonNull String login, @NonNull AuthErrorReason type);

		void onError(@NonNull Throwable t);
	}
}
