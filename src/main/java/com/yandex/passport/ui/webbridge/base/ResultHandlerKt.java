/*
 * Offers two shortcuts on ResultHandler that send a single status pair: ("status", "cancel") or
 * ("status", "ok"), with no extra pairs.
 */
package com.yandex.passport.ui.webbridge.base;

import kotlin.TuplesKt;

public final class ResultHandlerKt {
    public static final void cancel(BaseJsMethod.ResultHandler resultHandler) {
        resultHandler.sendStatus(TuplesKt.to("status", "cancel"));
    }

    public static final void ok(BaseJsMethod.ResultHandler resultHandler) {
        resultHandler.sendStatus(TuplesKt.to("status", "ok"));
    }
}
