/*
 * Hands each AuthResult event to the activity's static handleResult; each instance is bound to the
 * one activity given at construction.
 */
package com.yandex.passport.authbytrack.state;

import com.yandex.passport.authbytrack.observe.EventObserver;
import com.yandex.passport.internal.ui.authsdk.AuthSdkActivity;

public final class AuthSdkResultObserver<T> implements EventObserver<AuthResult> {
    public final AuthSdkActivity activity;

    @Override
    public final void onChanged(AuthResult authResult) {
        AuthSdkActivity.handleResult(this.activity, authResult);
    }

    public AuthSdkResultObserver(AuthSdkActivity activity) {
        this.activity = activity;
    }
}
