/*
 * Observer of retry events that restarts authorization for the activity's track id through its
 * view model.
 */
package com.yandex.passport.auth.ui.track;

import com.yandex.passport.authbytrack.observe.EventObserver;
import com.yandex.passport.internal.ui.authbytrack.AuthByTrackActivity;

public final class RetryObserver<T> implements EventObserver {
    public final AuthByTrackActivity activity;

    public RetryObserver(AuthByTrackActivity activity) {
        this.activity = activity;
    }

    /**
     * The boolean is ignored; every event triggers a new attempt, and a null value fails when it
     * is unboxed in onChanged.
     */
    public final void onRetryRequested(boolean it) {
        AuthByTrackActivity.getViewModel(this.activity).authorizeByTrackId(AuthByTrackActivity.getTrackId(this.activity));
    }

    @Override
    public void onChanged(Object o) {
        onRetryRequested((Boolean) o);
    }
}
