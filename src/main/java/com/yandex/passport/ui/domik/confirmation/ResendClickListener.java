/*
 * Click listener for the resend button that asks the fragment's ResendTimer to act. The timer runs
 * its button callback only once the countdown has reached zero, so early clicks do nothing.
 */
package com.yandex.passport.ui.domik.confirmation;

import com.yandex.passport.internal.ui.domik.confirmation.RegistrationResultFragment;
import android.view.View;

public final class ResendClickListener implements View.OnClickListener {
    public final RegistrationResultFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RegistrationResultFragment.access$getResendTimer$p(this.fragment).onTimerTick();
    }

    public ResendClickListener(RegistrationResultFragment fragment) {
        this.fragment = fragment;
    }
}
