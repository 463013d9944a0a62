/*
 * Dialog button handler that reports the track as cancelled for the activity's track id and then
 * finishes the activity.
 */
package com.yandex.passport.auth.ui.track;

import android.content.DialogInterface;

import com.yandex.passport.internal.ui.authbytrack.AuthByTrackActivity;

public final class CloseClickListener implements DialogInterface.OnClickListener {
    public final AuthByTrackActivity activity;

    public CloseClickListener(AuthByTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface it, int which) {
        AuthByTrackActivity.getReporter(this.activity).reportTrackCancelled(AuthByTrackActivity.getTrackId(this.activity));
        this.activity.finish();
    }
}
