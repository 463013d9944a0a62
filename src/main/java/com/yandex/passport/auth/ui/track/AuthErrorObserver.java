/*
 * Reacts to each authorization error event for the track activity: it first reports the error
 * against the activity's track id, then passes it to the activity's error handling, so the report
 * always precedes any UI change.
 */
package com.yandex.passport.auth.ui.track;

import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.authbytrack.observe.EventObserver;
import com.yandex.passport.internal.ui.authbytrack.AuthByTrackActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AuthErrorObserver<T> implements EventObserver<AuthError> {
    public final AuthByTrackActivity activity;

    public AuthErrorObserver(AuthByTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(AuthError it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        AuthByTrackActivity.getReporter(this.activity).reportTrackError(AuthByTrackActivity.getTrackId(this.activity), it);
        AuthByTrackActivity.handleError(this.activity, it);
    }
}
