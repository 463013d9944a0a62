/*
 * Sends a JSON reply for one bridge request. When invoked, it parses the held JSON's text into a
 * fresh JSONObject and hands that, with the response callback's owner, method and request id, to
 * WebAmJsApi.sendResponse.
 */
package com.yandex.passport.ui.webbridge.base;

import com.yandex.passport.internal.ui.domik.webam.webview.WebAmJsApi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class CallJsonCommandAction extends Lambda<Unit> implements Function0<Unit> {
    public final WebAmJsApi.ResponseCallback api;
    public final JSONObject json;

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        doInvoke();
        return Unit.INSTANCE;
    }

    public final void doInvoke() {
        try {
            WebAmJsApi.ResponseCallback responseCallback = this.api;
            // The response receives a new object parsed from json.toString(), not json itself;
            // that parse can throw the checked JSONException, hence the try.
            WebAmJsApi.sendResponse(responseCallback.owner, responseCallback.method, responseCallback.requestId, new JSONObject(this.json.toString()));
        } catch (Throwable thrown) {
            // sneakyThrow itself throws, so this throw never runs; it only tells the compiler that
            // doInvoke does not continue.
            throw sneakyThrow(thrown);
        }
    }

    public CallJsonCommandAction(WebAmJsApi.ResponseCallback responseCallback, JSONObject jSONObject) {
        super(0);
        this.api = responseCallback;
        this.json = jSONObject;
    }

    // Rethrows the checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves as is, with its
        // own class and stack trace.
        throw (T) thrown;
    }
}
