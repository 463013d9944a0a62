/*
 * Click listener that submits the entered confirmation code through the fragment's submitCode
 * accessor, the same path that ClickAction and the completed-code listener take.
 */
package com.yandex.passport.ui.domik.confirmation;

import com.yandex.passport.internal.ui.domik.confirmation.RegistrationResultFragment;
import android.view.View;

public final class SubmitClickListener implements View.OnClickListener {
    public final RegistrationResultFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RegistrationResultFragment.access$submitCode(this.fragment);
    }

    public SubmitClickListener(RegistrationResultFragment fragment) {
        this.fragment = fragment;
    }
}
