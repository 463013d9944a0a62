/*
 * Holds UI events for the track activity as EventLiveData streams for dialogs, finish requests and
 * loading state. It also keeps a list of error codes collected through addError, which can be read
 * as a copy or replaced as a whole.
 */
package com.yandex.passport.authbytrack.state;

import androidx.lifecycle.ViewModel;

import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.authbytrack.observe.EventLiveData;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TrackActivityViewModel extends ViewModel {
    public final EventLiveData<AuthResult> dialogs = new EventLiveData<>();
    public final List<String> errorMessages = new ArrayList<>();
    public final EventLiveData<Boolean> finishRequests = new EventLiveData<>();
    public final EventLiveData<Boolean> loading = new EventLiveData<>();

    public final void addError(AuthError error) {
        Intrinsics.checkParameterIsNotNull(error, "error");
        // Stores only the error code, not the whole error, and keeps duplicates in the order they
        // were added.
        this.errorMessages.add(error.getErrorCode());
    }

    public final EventLiveData<Boolean> getFinishRequests() {
        return this.finishRequests;
    }

    public final EventLiveData<Boolean> getLoading() {
        return this.loading;
    }

    /**
     * Returns a new list each time, so changes by the caller never reach the stored one; an empty
     * store gives an empty copy.
     */
    public final ArrayList<String> getErrorMessages() {
        return new ArrayList<>(this.errorMessages);
    }

    public final void setErrorMessages(List<String> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        // Clearing first makes the stored list exactly the given one. Passing the result of
        // getErrorMessages works because that result is a separate copy.
        this.errorMessages.clear();
        this.errorMessages.addAll(list);
    }

    public final EventLiveData<AuthResult> getDialogs() {
        return this.dialogs;
    }
}
