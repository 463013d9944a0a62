/*
 * Sends an error reply for one bridge request. When invoked, it passes the response callback's
 * owner, method and request id, together with the held ErrorCode, to WebAmJsApi.sendErrorResponse.
 */
package com.yandex.passport.ui.webbridge.base;

import com.yandex.passport.internal.ui.domik.webam.webview.WebAmJsApi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CallCommandAction extends Lambda<Unit> implements Function0<Unit> {
    public final WebAmJsApi.ResponseCallback api;
    /**
     * The error code that doInvoke sends, not a callback.
     */
    public final BaseJsMethod.ErrorCode callback;

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        doInvoke();
        return Unit.INSTANCE;
    }

    /**
     * The three values are read from the response callback when the action runs, not when it is
     * built.
     */
    public final void doInvoke() {
        WebAmJsApi.ResponseCallback responseCallback = this.api;
        WebAmJsApi.sendErrorResponse(responseCallback.owner, responseCallback.method, responseCallback.requestId, this.callback);
    }

    public CallCommandAction(WebAmJsApi.ResponseCallback responseCallback, BaseJsMethod.ErrorCode errorCode) {
        // Arity 0 matches Function0.
        super(0);
        this.api = responseCallback;
        this.callback = errorCode;
    }
}
