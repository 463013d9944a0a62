/*
 * Adapts a no-argument Kotlin function to Runnable, so that a run call simply invokes the wrapped
 * function and ignores its Unit result.
 */
package com.yandex.passport.ui.webbridge.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FunctionRunnable implements Runnable {
    public final Function0<Unit> function;

    public FunctionRunnable(Function0<Unit> function) {
        this.function = function;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.function.invoke();
    }
}
