/*
 * Bridge method of type Empty. Its run does nothing and sends no result or error, so the caller
 * gets no reply from it.
 */
package com.yandex.passport.internal.sso.signature;

import com.yandex.passport.ui.webbridge.base.BaseJsMethod;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class NoOpAction extends BaseJsMethod {

    public NoOpAction(@NotNull JSONObject args, @NotNull ResultHandler resultHandler) {
        super(args, resultHandler);
    }

    @NotNull
    @Override
    public Type getType() {
        return Type.Empty.INSTANCE;
    }

    @Override
    public void run() {
    }
}
