/*
 * Forwards a click to the view model's onCancel, which resets the view with ClearState and reports
 * the cancellation.
 */
package com.yandex.passport.authbytrack.state;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final AuthSdkLoginFragment fragment;

    @Override
    public final void onClick(View view) {
        AuthSdkLoginFragment.getViewModel(this.fragment).onCancel();
    }

    public CancelClickListener(AuthSdkLoginFragment authSdkLoginFragment) {
        this.fragment = authSdkLoginFragment;
    }
}
