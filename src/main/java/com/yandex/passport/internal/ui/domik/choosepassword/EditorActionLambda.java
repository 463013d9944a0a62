/*
 * Zero-argument Kotlin function given to EditorActionListener for the password field; each
 * invocation submits through triggerSubmit and returns Unit.
 */
package com.yandex.passport.internal.ui.domik.choosepassword;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EditorActionLambda extends Lambda<Unit> implements Function0<Unit> {
    public final BaseChooseFragment fragment;

    public EditorActionLambda(BaseChooseFragment baseChooseFragment) {
        super(0);
        this.fragment = baseChooseFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        BaseChooseFragment.triggerSubmit(this.fragment);
        return Unit.INSTANCE;
    }
}
