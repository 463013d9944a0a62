/*
 * Shows each AuthError event on the fragment by passing it to the fragment's static showError
 * accessor.
 */
package com.yandex.passport.suspicious.login;

import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.authbytrack.observe.EventObserver;

import kotlin.jvm.internal.Intrinsics;

public final class AuthErrorObserver<T> implements EventObserver<AuthError> {
    public final SuspiciousEnterFragment viewModel;

    @Override
    public final void onChanged(AuthError authError) {
        // A null event throws here, before the fragment is touched.
        Intrinsics.checkNotNullParameter(authError, "it");
        SuspiciousEnterFragment.access$showError(this.viewModel, authError);
    }

    public AuthErrorObserver(SuspiciousEnterFragment viewModel) {
        this.viewModel = viewModel;
    }
}
