/*
 * Wraps a request to register a JavaScript bridge object as a one-argument Kotlin function, so
 * PassportWebViewClient can pass it to its main-thread runner along with script actions.
 */
package com.yandex.passport.ui.webbridge.base;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AddJsInterfaceAction extends Lambda implements Function1 {

    public final Object jsObject;
    public final String jsInterfaceName;
    public final PassportWebViewClient owner;

    public AddJsInterfaceAction(PassportWebViewClient owner, Object jsObject, String jsInterfaceName) {
        super(1);
        this.owner = owner;
        this.jsObject = jsObject;
        this.jsInterfaceName = jsInterfaceName;
    }

    /**
     * Adds the stored object under the stored name to the owner holder's web view, not to the
     * receiver argument.
     */
    public final void addInterface(@NonNull WebView receiver) {
        owner.viewHolder.getWebView().addJavascriptInterface(jsObject, jsInterfaceName);
    }

    @Override
    public Object invoke(Object o) {
        addInterface((WebView) o);
        return Unit.INSTANCE;
    }
}
