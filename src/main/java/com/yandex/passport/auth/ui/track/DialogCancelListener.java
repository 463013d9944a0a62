/*
 * Handles a dismissed dialog like the close button: it reports the track as cancelled for the
 * activity's track id, then finishes the activity.
 */
package com.yandex.passport.auth.ui.track;

import android.content.DialogInterface;

import com.yandex.passport.internal.ui.authbytrack.AuthByTrackActivity;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final AuthByTrackActivity activity;

    public DialogCancelListener(AuthByTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface it) {
        AuthByTrackActivity.getReporter(this.activity).reportTrackCancelled(AuthByTrackActivity.getTrackId(this.activity));
        this.activity.finish();
    }
}
