package com.yandex.passport.ui.domik.confirmation;

import android.view.View;

/**
 * Click handler that passes the click to the resend timer, which does nothing until the countdown
 * has run out.
 */
public final class SubmitClickListener implements View.OnClickListener {
    public final PhonishConfirmationFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PhonishConfirmationFragment.access$getResendTimer$p(this.fragment).onTimerTick();
    }

    public SubmitClickListener(PhonishConfirmationFragment fragment) {
        this.fragment = fragment;
    }
}
