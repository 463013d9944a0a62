package com.yandex.passport.ui.domik.confirmation;

import android.view.View;

/**
 * Click handler that submits the entered code of the fragment it was built with.
 */
public final class ResendClickListener implements View.OnClickListener {
    public final PhonishConfirmationFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PhonishConfirmationFragment.access$submitCode(this.fragment);
    }

    public ResendClickListener(PhonishConfirmationFragment fragment) {
        this.fragment = fragment;
    }
}
