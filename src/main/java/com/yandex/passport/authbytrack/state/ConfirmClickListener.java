/*
 * Forwards a click to requestAccountSelection(true), which opens account selection with the
 * preselected account and the login hint cleared.
 */
package com.yandex.passport.authbytrack.state;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    public final AuthSdkLoginFragment fragment;

    @Override
    public final void onClick(View view) {
        AuthSdkLoginFragment.getViewModel(this.fragment).requestAccountSelection(true);
    }

    public ConfirmClickListener(AuthSdkLoginFragment authSdkLoginFragment) {
        this.fragment = authSdkLoginFragment;
    }
}
