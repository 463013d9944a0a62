/*
 * Forwards a click to onContinue, which moves a PermissionsState on to SdkAuthState and reports
 * the continue event.
 */
package com.yandex.passport.authbytrack.state;

import android.view.View;

public final class ProceedClickListener implements View.OnClickListener {
    public final AuthSdkLoginFragment fragment;

    @Override
    public final void onClick(View view) {
        AuthSdkLoginFragment.getViewModel(this.fragment).onContinue();
    }

    public ProceedClickListener(AuthSdkLoginFragment authSdkLoginFragment) {
        this.fragment = authSdkLoginFragment;
    }
}
