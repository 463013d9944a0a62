/*
 * Hides the activity's progress indicator on each Boolean event. The value is passed to
 * hideProgress but not used, so true and false act the same.
 */
package com.yandex.passport.authbytrack.state;

import com.yandex.passport.authbytrack.observe.EventObserver;
import com.yandex.passport.internal.ui.authsdk.AuthSdkActivity;

public final class AuthSdkHideProgressObserver<T> implements EventObserver<Boolean> {
    public final AuthSdkActivity activity;

    @Override
    public void onChanged(Boolean bool) {
        hideProgress(bool.booleanValue());
    }

    public final void hideProgress(boolean z) {
        AuthSdkActivity.hideProgress(this.activity);
    }

    public AuthSdkHideProgressObserver(AuthSdkActivity activity) {
        this.activity = activity;
    }
}
