/*
 * Event observer that passes each AuthError published by the view model to the host dialog's
 * login-result handler.
 */
package com.yandex.passport.accountselector;

import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.authbytrack.observe.EventObserver;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorCodeObserver<T> implements EventObserver<AuthError> {
    public final AccountSelectorDialog host;

    public ErrorCodeObserver(final AccountSelectorDialog host) {
        this.host = host;
    }

    @Override
    public final void onChanged(AuthError authError) {
        // A null event fails the Kotlin null check before it reaches the dialog.
        Intrinsics.checkNotNullParameter(authError, "it");
        AccountSelectorDialog.onLoginResult(host, authError);
    }
}
