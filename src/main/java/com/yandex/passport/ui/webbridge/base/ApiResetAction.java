/*
 * Cancels every pending request of a WebAmJsApi when invoked: it is a no-argument Kotlin function
 * that calls cancelAll on the object WebAmJsApi.getRequests returns for the held api.
 */
package com.yandex.passport.ui.webbridge.base;

import com.yandex.passport.internal.ui.domik.webam.webview.WebAmJsApi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiResetAction extends Lambda<Unit> implements Function0<Unit> {
    public final WebAmJsApi api;

    /**
     * Kotlin callers run the action through invoke; it delegates to doInvoke and returns
     * Unit.INSTANCE as Function0 requires.
     */
    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        doInvoke();
        return Unit.INSTANCE;
    }

    public final void doInvoke() {
        WebAmJsApi.getRequests(this.api).cancelAll();
    }

    public ApiResetAction(WebAmJsApi webAmJsApi) {
        // Arity 0 matches Function0.
        super(0);
        this.api = webAmJsApi;
    }
}
