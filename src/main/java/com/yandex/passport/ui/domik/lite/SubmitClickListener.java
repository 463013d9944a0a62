/*
 * Click listener for the next button of the lite registration screen; calls the static
 * onSubmitClick bridge, which runs the fragment's private submitLogin.
 */
package com.yandex.passport.ui.domik.lite;

import android.view.View;

public final class SubmitClickListener implements View.OnClickListener {
    public final LiteRegistrationFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LiteRegistrationFragment.onSubmitClick(this.fragment);
    }

    public SubmitClickListener(LiteRegistrationFragment liteRegistrationFragment) {
        this.fragment = liteRegistrationFragment;
    }
}
