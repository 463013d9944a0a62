/*
 * Callback handed to the registration router when the user declines the suggestions. When run, it
 * shows a "no auth methods" AuthError on the fragment through onStateUpdated. Mask 2 leaves the
 * error's second constructor parameter at its default.
 */
package com.yandex.passport.domik.suggest;

import com.yandex.passport.internal.ui.AuthError;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoAuthMethodsAction extends Lambda implements Function0 {
    public final SuggestAccountsFragment fragment;

    public final void invokeInternal() {
        SuggestAccountsFragment.access$showError(this.fragment, new AuthError("no auth methods", null, 2, null));
    }

    public NoAuthMethodsAction(SuggestAccountsFragment suggestAccountsFragment) {
        super(0);
        this.fragment = suggestAccountsFragment;
    }

    @Override
    public Object invoke() {
        invokeInternal();
        return Unit.INSTANCE;
    }
}
