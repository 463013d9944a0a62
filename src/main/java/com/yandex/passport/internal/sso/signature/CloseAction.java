/*
 * Serves the Close bridge call. run invokes the supplied close callback first and then reports
 * plain success, so success is sent only once the callback has returned.
 */
package com.yandex.passport.internal.sso.signature;

import com.yandex.passport.ui.webbridge.base.BaseJsMethod;
import com.yandex.passport.ui.webbridge.base.ResultHandlerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class CloseAction extends BaseJsMethod {
    public final Function0<Unit> closeOperation;

    public CloseAction(JSONObject args,
                       ResultHandler resultHandler,
                       Function0<Unit> closeOperation) {
        super(args, resultHandler);
        this.closeOperation = closeOperation;
    }

    @Override
    public Type getType() {
        return Type.Close.INSTANCE;
    }

    @Override
    public void run() {
        this.closeOperation.invoke();
        ResultHandlerKt.ok(this.getResultHandler());
    }
}
