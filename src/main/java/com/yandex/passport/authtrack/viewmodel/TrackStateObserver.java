package com.yandex.passport.authtrack.viewmodel;

import androidx.lifecycle.Observer;

import com.yandex.passport.internal.ui.authwithtrack.SendAuthToTrackActivity;

/** The account is bound to the track: the activity ends with RESULT_OK. */
public final class TrackStateObserver<T> implements Observer<Boolean> {
    private final SendAuthToTrackActivity activity;

    public TrackStateObserver(SendAuthToTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean completed) {
        // RESULT_OK must be set before finish() to reach the caller. The emitted value itself is
        // not read.
        activity.setResult(android.app.Activity.RESULT_OK);
        activity.finish();
    }
}
