/*
 * A bound Kotlin function reference to WebAmFragment.onReady. invoke unboxes its argument as a
 * Boolean, so a null or non-Boolean value throws, and passes the value to the fragment's
 * onReadyChanged.
 */
package com.yandex.passport.authlinks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ReadyReference extends FunctionReferenceImpl implements Function1 {

    public ReadyReference(WebAmFragment fragment) {
        super(1, fragment, WebAmFragment.class, "onReady", "onReady(Z)V", 0);
    }

    public final void dispatchReady(boolean p1) {
        WebAmFragment.onReady((WebAmFragment) this.receiver, p1);
    }

    @Override
    public Object invoke(Object ready) {
        this.dispatchReady((Boolean) ready);
        return Unit.INSTANCE;
    }
}
