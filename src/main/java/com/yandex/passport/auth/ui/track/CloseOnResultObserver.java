/*
 * Observer of close events that reports the track as cancelled and finishes the activity.
 */
package com.yandex.passport.auth.ui.track;

import com.yandex.passport.authbytrack.observe.EventObserver;
import com.yandex.passport.internal.ui.authbytrack.AuthByTrackActivity;

public final class CloseOnResultObserver<T> implements EventObserver {
    public final AuthByTrackActivity activity;

    public CloseOnResultObserver(AuthByTrackActivity activity) {
        this.activity = activity;
    }

    /**
     * The boolean is ignored; every close event closes the activity.
     */
    public final void onCloseRequested(boolean it) {
        AuthByTrackActivity.getReporter(this.activity).reportTrackCancelled(AuthByTrackActivity.getTrackId(this.activity));
        this.activity.finish();
    }

    @Override
    public void onChanged(Object o) {
        // Unboxes the event value, so a null value would throw a NullPointerException here.
        onCloseRequested((Boolean) o);
    }
}
