/*
 * Sends a keyed reply for one bridge request. It joins the first pair and the extra pairs into one
 * map and sends it as a JSONObject through WebAmJsApi.sendResponse, using the response callback's
 * owner, method and request id. The pair-plus-array shape matches ResultHandler.sendStatus.
 */
package com.yandex.passport.ui.webbridge.base;

import com.yandex.passport.internal.ui.domik.webam.webview.WebAmJsApi;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class CallMapResultAction extends Lambda<Unit> implements Function0<Unit> {
    public final WebAmJsApi.ResponseCallback api;
    public final Pair pair;
    public final Pair[] pairs;

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        doInvoke();
        return Unit.INSTANCE;
    }

    public final void doInvoke() {
        // The single pair comes first and the array is appended after it, so on duplicate keys the
        // later value wins in toMap. Example: pair ("status","ok") with pairs
        // [("status","cancel")] sends status=cancel.
        List list = CollectionsKt.mutableListOf(new Pair[]{this.pair});
        CollectionsKt.addAll(list, this.pairs);
        // toMap keeps insertion order, so the map lists keys in the order the pairs were given.
        Map map = MapsKt.toMap(list);
        WebAmJsApi.ResponseCallback responseCallback = this.api;
        WebAmJsApi.sendResponse(responseCallback.owner, responseCallback.method, responseCallback.requestId, new JSONObject(map));
    }

    public CallMapResultAction(WebAmJsApi.ResponseCallback responseCallback, Pair pair, Pair[] pairs) {
        super(0);
        this.api = responseCallback;
        this.pair = pair;
        this.pairs = pairs;
    }
}
