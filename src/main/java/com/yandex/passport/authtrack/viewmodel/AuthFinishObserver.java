/*
 * Observes the accept decision: for any Boolean it receives, it asks the activity's view model to
 * bind the activity's uid to its track id.
 */
package com.yandex.passport.authtrack.viewmodel;

import androidx.lifecycle.Observer;

import com.yandex.passport.internal.ui.authwithtrack.SendAuthToTrackActivity;

/** The user accepted: the account is bound to the track. */
public final class AuthFinishObserver<T> implements Observer<Boolean> {
    private final SendAuthToTrackActivity activity;

    public AuthFinishObserver(SendAuthToTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean accepted) {
        // The received value is ignored, so even false starts the binding.
        SendAuthToTrackActivity.getViewModel(activity).bindTrack(SendAuthToTrackActivity.getUid(activity), SendAuthToTrackActivity.getTrackId(activity));
    }
}
