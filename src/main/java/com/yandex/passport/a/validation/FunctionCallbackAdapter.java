/*
 * Adapts a one-argument function to the BitmapCallback interface and discards the function's
 * return value.
 */
package com.yandex.passport.a.validation;

import com.yandex.passport.asynctask.BitmapCallback;

import kotlin.jvm.functions.Function1;

public final class FunctionCallbackAdapter implements BitmapCallback {
    public final Function1 function;

    public FunctionCallbackAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onResult(Object obj) {
        this.function.invoke(obj);
    }
}
