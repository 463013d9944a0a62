/*
 * Routes each error of the track-binding screen to one of the activity's static helpers, either
 * relogin or showError.
 */
package com.yandex.passport.authtrack.viewmodel;

import androidx.lifecycle.Observer;

import com.yandex.passport.internal.network.exceptions.InvalidTokenException;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.internal.ui.authwithtrack.SendAuthToTrackActivity;

/** An account whose token the backend refused signs in again; any other error ends the activity. */
public final class ResultObserver<T> implements Observer<AuthError> {
    private final SendAuthToTrackActivity activity;

    public ResultObserver(SendAuthToTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(AuthError error) {
        // Relogin needs a uid. An InvalidTokenException on an activity without a uid is therefore
        // shown as an ordinary error.
        if (error.getThrowable() instanceof InvalidTokenException && SendAuthToTrackActivity.getUid(activity) != null) {
            SendAuthToTrackActivity.relogin(activity, SendAuthToTrackActivity.getUid(activity));
        } else {
            SendAuthToTrackActivity.showError(activity, error);
        }
    }
}
