/*
 * Forwards changes in the confirmation code input to RegistrationResultFragment. A completed code
 * triggers a submit, and every change, completed or not, is reported as an edit.
 */
package com.yandex.passport.ui.domik.confirmation;

import com.yandex.passport.internal.ui.domik.confirmation.RegistrationResultFragment;
import com.yandex.passport.internal.widget.ConfirmationCodeInput;

import kotlin.jvm.internal.Intrinsics;

public final class CodeEnteredListener implements ConfirmationCodeInput.OnCodeChangeListener {
    public final RegistrationResultFragment fragment;

    @Override // com.yandex.passport.internal.widget.ConfirmationCodeInput.OnCodeChangeListener
    public final void onCodeChanged(String code, boolean completed) {
        Intrinsics.checkNotNullParameter(code, "<anonymous parameter 0>");
        // A fully entered code is submitted right away
        if (completed) {
            RegistrationResultFragment.access$submitCode(this.fragment);
        }
        // This also runs after a submit, so on completion the fragment gets submitCode first and
        // onCodeEdited second.
        RegistrationResultFragment.access$onCodeEdited(this.fragment);
    }

    public CodeEnteredListener(RegistrationResultFragment fragment) {
        this.fragment = fragment;
    }
}
