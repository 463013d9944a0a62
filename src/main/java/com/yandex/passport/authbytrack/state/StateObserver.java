/*
 * Applies each posted State to the fragment, which acts as the LoginView, so each state chooses
 * its own view callback.
 */
package com.yandex.passport.authbytrack.state;

import com.yandex.passport.authbytrack.observe.EventObserver;

public final class StateObserver<T> implements EventObserver<AuthFlowViewModel.State> {
    public final AuthSdkLoginFragment fragment;

    @Override
    public final void onChanged(AuthFlowViewModel.State state) {
        state.apply(this.fragment);
    }

    public StateObserver(AuthSdkLoginFragment authSdkLoginFragment) {
        this.fragment = authSdkLoginFragment;
    }
}
