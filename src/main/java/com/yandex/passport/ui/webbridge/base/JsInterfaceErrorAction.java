/*
 * Hands a message received through the JavaScript interface to its owning WebAmJsApi. A non-null
 * message goes to processRequest, while a null one is reported through reportError with the text
 * "JavascriptInterface: null received".
 */
package com.yandex.passport.ui.webbridge.base;

import com.yandex.passport.internal.ui.domik.webam.webview.WebAmJsApi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class JsInterfaceErrorAction extends Lambda<Unit> implements Function0<Unit> {
    public final WebAmJsApi.WebAmJsInterface jsInterface;
    public final String message;

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        doInvoke();
        return Unit.INSTANCE;
    }

    public final void doInvoke() {
        String str = this.message;
        if (str != null) {
            WebAmJsApi.processRequest(this.jsInterface.owner, str);
        } else {
            // In the Kotlin default-argument helper, mask 2 makes reportError use the default for
            // its second parameter, and the trailing null is the unused marker slot.
            WebAmJsApi.reportError$default(this.jsInterface.owner, "JavascriptInterface: null received", null, 2, null);
        }
    }

    public JsInterfaceErrorAction(WebAmJsApi.WebAmJsInterface webAmJsInterface, String str) {
        super(0);
        this.jsInterface = webAmJsInterface;
        this.message = str;
    }
}
