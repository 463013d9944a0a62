/*
 * Sends a plain string reply for one bridge request. When invoked, it passes the response
 * callback's owner, method and request id, together with the held value, to
 * WebAmJsApi.sendValueResponse.
 */
package com.yandex.passport.ui.webbridge.base;

import com.yandex.passport.internal.ui.domik.webam.webview.WebAmJsApi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CallStringResultAction extends Lambda<Unit> implements Function0<Unit> {
    public final WebAmJsApi.ResponseCallback api;
    public final String value;

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        doInvoke();
        return Unit.INSTANCE;
    }

    public final void doInvoke() {
        WebAmJsApi.ResponseCallback responseCallback = this.api;
        WebAmJsApi.sendValueResponse(responseCallback.owner, responseCallback.method, responseCallback.requestId, this.value);
    }

    /**
     * Arity 0 comes from super(0), matching Function0; the string is stored unchanged and sent
     * only on invoke.
     */
    public CallStringResultAction(WebAmJsApi.ResponseCallback responseCallback, String str) {
        super(0);
        this.api = responseCallback;
        this.value = str;
    }
}
