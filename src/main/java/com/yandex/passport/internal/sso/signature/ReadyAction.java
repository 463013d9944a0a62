/*
 * Serves the Ready bridge call. run reads the caller's status argument, tells the supplied
 * callback whether it was the string ok, and then returns plain success.
 */
package com.yandex.passport.internal.sso.signature;

import com.yandex.passport.network.JsonKt;
import com.yandex.passport.ui.webbridge.base.BaseJsMethod;
import com.yandex.passport.ui.webbridge.base.ResultHandlerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class ReadyAction extends BaseJsMethod {

    @NotNull
    public final Type type;

    public final Function1<Boolean, Unit> readyEvent;

    public ReadyAction(@NotNull JSONObject args,
                       @NotNull ResultHandler resultHandler,
                       Function1<? super Boolean, Unit> readyEvent) {
        super(args, resultHandler);
        // The wildcard is narrowed so that the stored function can be invoked with a Boolean,
        // which any accepted function takes.
        this.readyEvent = (Function1<Boolean, Unit>) readyEvent;
        this.type = Type.Ready.INSTANCE;
    }

    @NotNull
    @Override
    public Type getType() {
        return this.type;
    }

    @Override
    public void run() {
        // areEqual accepts null, so a missing status gives false. "OK" or any other value also
        // gives false; only the exact string "ok" gives true.
        boolean isOk = Intrinsics.areEqual(JsonKt.getStringOrNull(this.getArgs(), "status"), "ok");
        this.readyEvent.invoke(isOk);
        ResultHandlerKt.ok(this.getResultHandler());
    }
}
