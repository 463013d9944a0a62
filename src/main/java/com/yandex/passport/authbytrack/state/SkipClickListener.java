/*
 * Forwards a click to updateState, which reruns processStates from the current state without
 * changing it first.
 */
package com.yandex.passport.authbytrack.state;

import android.view.View;

public final class SkipClickListener implements View.OnClickListener {
    public final AuthSdkLoginFragment fragment;

    @Override
    public final void onClick(View view) {
        AuthSdkLoginFragment.getViewModel(this.fragment).updateState();
    }

    public SkipClickListener(AuthSdkLoginFragment authSdkLoginFragment) {
        this.fragment = authSdkLoginFragment;
    }
}
