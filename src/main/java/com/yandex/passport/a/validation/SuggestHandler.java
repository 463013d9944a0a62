/*
 * Fetches registration suggestions in two stages on one background task. requestSuggest posts
 * loading true and schedules SuggestTask, which fetches suggested logins, stores them on a copy of
 * the track and calls handleSuggest. That reaches the private fetchSuggestions, which fetches name
 * suggestions and passes the track and the result to onSuggestRequested. Loading stays true across
 * both stages, and a failure in either stage clears it and posts the error mapped by errors.
 */
package com.yandex.passport.a.validation;

import androidx.annotation.WorkerThread;

import com.yandex.passport.asynctask.AsyncTaskFactory;
import com.yandex.passport.asynctask.CancelableRequest;
import com.yandex.passport.internal.parcelable.AccountSuggestResult;
import com.yandex.passport.internal.network.parsers.ApiBackend;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.internal.ui.BaseErrorMap;
import com.yandex.passport.flow.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SuggestHandler extends BaseViewModel {
    public final Function2<RegTrack, AccountSuggestResult, Unit> onSuggestRequested;
    public final EnvironmentUrlProviders clientChooser;
    public final BaseErrorMap errors;

    public SuggestHandler(EnvironmentUrlProviders environmentClientChooser, BaseErrorMap baseErrorMap,
            Function2<? super RegTrack, ? super AccountSuggestResult, Unit> onSuggestRequested) {
        this.clientChooser = environmentClientChooser;
        this.errors = baseErrorMap;
        this.onSuggestRequested = (Function2<RegTrack, AccountSuggestResult, Unit>) onSuggestRequested;
    }

    /**
     * Public static bridge so SuggestTask, a separate class, can reach the private
     * fetchSuggestions.
     */
    public static final void handleSuggest(SuggestHandler suggestHandler, RegTrack regTrack) {
        suggestHandler.fetchSuggestions(regTrack);
    }

    @WorkerThread
    private final void fetchSuggestions(RegTrack regTrack) {
        try {
            ApiBackend backend = this.clientChooser.requireBackendConfig(regTrack.requireEnvironment());
            // Requires the environment, track id, last name and first name on the track, which
            // already carries the suggested logins from the first stage.
            AccountSuggestResult nameSuggestions = backend.getNameSuggestions(regTrack.requireTrackId(), regTrack.requireLastName(), regTrack.requireFirstName());
            // Loading is cleared only after the callback returns. Anything the callback throws is
            // caught below and posted as an error.
            this.onSuggestRequested.invoke(regTrack, nameSuggestions);
            this.isLoading.postValue(Boolean.valueOf(false));
        } catch (Throwable th) {
            this.isLoading.postValue(Boolean.valueOf(false));
            this.errorLiveData.postValue(this.errors.exceptionToErrorCode(th));
        }
    }

    /**
     * Loading is posted true before scheduling. It is cleared only at the end of the second stage
     * or on a failure.
     */
    private final void startSuggest(RegTrack regTrack) {
        this.isLoading.postValue(Boolean.valueOf(true));
        CancelableRequest fromRunnable = AsyncTaskFactory.fromRunnable(new SuggestTask(this, regTrack));
        addCanceller(fromRunnable);
    }

    public final void requestSuggest(RegTrack regTrack) {
        startSuggest(regTrack);
    }
}
