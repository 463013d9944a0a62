/*
 * On any value, including false, sets RESULT_CANCELED and finishes the given activity.
 */
package com.yandex.passport.authtrack.viewmodel;

import androidx.lifecycle.Observer;

import com.yandex.passport.internal.ui.authwithtrack.SendAuthToTrackActivity;

/** The user declined: the activity ends cancelled. */
public final class DismissObserver<T> implements Observer<Boolean> {
    private final SendAuthToTrackActivity activity;

    public DismissObserver(SendAuthToTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean cancelled) {
        // The result is set before finish so that the caller receives it.
        activity.setResult(android.app.Activity.RESULT_CANCELED);
        activity.finish();
    }
}
