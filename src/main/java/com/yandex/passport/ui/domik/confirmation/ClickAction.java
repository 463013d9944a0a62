/*
 * Zero-argument callback that, when invoked, makes the held RegistrationResultFragment submit its
 * code through the fragment's synthetic accessor, then returns Unit.
 */
package com.yandex.passport.ui.domik.confirmation;

import com.yandex.passport.internal.ui.domik.confirmation.RegistrationResultFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClickAction extends Lambda implements Function0 {
    public final RegistrationResultFragment fragment;

    public ClickAction(RegistrationResultFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        submitClick();
        return Unit.INSTANCE;
    }

    /**
     * invoke delegates here, and the fragment reference is used without a null check, so it must
     * be set at construction.
     */
    public final void submitClick() {
        RegistrationResultFragment.access$submitCode(this.fragment);
    }
}
