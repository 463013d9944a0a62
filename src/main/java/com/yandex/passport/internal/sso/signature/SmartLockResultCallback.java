/*
 * Adapts the saver's one-argument callback to the result handler of a SmartLockSaveAction: invoke
 * unwraps the Boolean and handleResult turns it into a reply.
 */
package com.yandex.passport.internal.sso.signature;

import com.yandex.passport.ui.webbridge.base.BaseJsMethod;
import com.yandex.passport.ui.webbridge.base.ResultHandlerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SmartLockResultCallback extends Lambda implements Function1 {

    public final SmartLockSaveAction this_run;

    public SmartLockResultCallback(SmartLockSaveAction action) {
        super(1);
        this.this_run = action;
    }

    /**
     * There are three outcomes: true sends ok, false sends the SaveError code, and null sends
     * cancel. areEqual accepts null, so a null result passes both equality checks and reaches the
     * last branch.
     */
    public final void handleResult(Boolean result) {
        if (Intrinsics.areEqual(result, Boolean.valueOf(true))) {
            ResultHandlerKt.ok(this.this_run.getResultHandler());
        } else if (Intrinsics.areEqual(result, Boolean.valueOf(false))) {
            this.this_run.getResultHandler().onError(BaseJsMethod.ErrorCode.SaveError.INSTANCE);
        } else if (result == null) {
            ResultHandlerKt.cancel(this.this_run.getResultHandler());
        }
    }

    @Override
    public Object invoke(Object result) {
        this.handleResult((Boolean) result);
        return Unit.INSTANCE;
    }
}
