/*
 * Shows the activity's progress indicator on each Boolean event. The value is passed to
 * showProgress but not used, so true and false act the same.
 */
package com.yandex.passport.authbytrack.state;

import com.yandex.passport.authbytrack.observe.EventObserver;
import com.yandex.passport.internal.ui.authsdk.AuthSdkActivity;

public final class AuthSdkShowProgressObserver<T> implements EventObserver<Boolean> {
    public final AuthSdkActivity activity;

    @Override
    public void onChanged(Boolean bool) {
        showProgress(bool.booleanValue());
    }

    public final void showProgress(boolean z) {
        AuthSdkActivity.showProgress(this.activity);
    }

    public AuthSdkShowProgressObserver(AuthSdkActivity activity) {
        this.activity = activity;
    }
}
