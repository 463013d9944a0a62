/*
 * Serves the BeginChangePasswordFlow bridge call. run invokes the supplied callback that starts
 * the password change and then reports plain success. That success only means the callback
 * returned; the outcome of the password change itself is not reported through this method.
 */
package com.yandex.passport.internal.sso.signature;

import com.yandex.passport.ui.webbridge.base.BaseJsMethod;
import com.yandex.passport.ui.webbridge.base.ResultHandlerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class PasswordChangeAction extends BaseJsMethod {
    public final Function0<Unit> passwordChangeOperation;

    public PasswordChangeAction(Function0<Unit> passwordChangeOperation, JSONObject args,
                                BaseJsMethod.ResultHandler resultHandler) {
        super(args, resultHandler);
        this.passwordChangeOperation = passwordChangeOperation;
    }

    @Override
    public BaseJsMethod.Type getType() {
        return Type.BeginChangePasswordFlow.INSTANCE;
    }

    @Override
    public void run() {
        this.passwordChangeOperation.invoke();
        ResultHandlerKt.ok(this.getResultHandler());
    }
}
