/*
 * Fetches login suggestions for a registration track from the environment's backend on a
 * background task. The track, updated with those suggestions, is passed to the listener. fetch
 * posts isLoading true and registers the task. On failure the task posts isLoading false and the
 * error mapped by BaseErrorMap; on success this class does not reset isLoading.
 */
package com.yandex.passport.a.validation;

import androidx.annotation.NonNull;

import com.yandex.passport.asynctask.AsyncTaskFactory;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.internal.ui.BaseErrorMap;
import com.yandex.passport.flow.RegTrack;

import java.util.List;

public class PersonProfileAction extends BaseViewModel {

	@NonNull
	public final EnvironmentUrlProviders clientChooser;
	@NonNull
	public final BaseErrorMap errors;
	@NonNull
	public final Listener listener;

	public PersonProfileAction(
			@NonNull EnvironmentUrlProviders clientChooser,
			@NonNull BaseErrorMap errors,
			@NonNull Listener listener
	) {
		this.clientChooser = clientChooser;
		this.errors = errors;
		this.listener = listener;
	}


	private void fetchPersonProfile (RegTrack regTrack) {
		try {
			// The backend config is chosen by the track's environment and receives the track id,
			// login, phone number, last name and first name.
			List<String> suggestions = clientChooser
					.requireBackendConfig(regTrack.getEnvironment())
					.getSuggestedLogins(
							regTrack.getTrackId(), regTrack.getLogin(),
							regTrack.getPhoneNumber(),
							regTrack.getLastName(), regTrack.getFirstName()
					);

			listener.onProfileLoaded(regTrack.withLoginSuggestions(suggestions));
		} catch (Throwable e) {
			isLoading.postValue(false);
			errorLiveData.postValue(errors.exceptionToErrorCode(e));
		}
	}

	public void fetch(@NonNull RegTrack regTrack) {
		isLoading.postValue(true);
		addCanceller(AsyncTaskFactory.fromRunnable(() -> fetchPersonProfile(regTrack)));
	}

	public interface Listener {
        void onProfileLoaded(@NonNull RegTrack regTrack);
	}
}
