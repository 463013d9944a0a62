/*
 * Dialog button handler that starts a new authorization attempt with the activity's view model and
 * track id.
 */
package com.yandex.passport.auth.ui.track;

import android.content.DialogInterface;

import com.yandex.passport.internal.ui.authbytrack.AuthByTrackActivity;

public final class RetryClickListener implements DialogInterface.OnClickListener {
    public final AuthByTrackActivity activity;

    public RetryClickListener(AuthByTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface it, int which) {
        AuthByTrackActivity.getViewModel(this.activity).authorizeByTrackId(AuthByTrackActivity.getTrackId(this.activity));
    }
}
