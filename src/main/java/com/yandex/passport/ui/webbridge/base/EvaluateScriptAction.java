/*
 * Wraps one JavaScript snippet as a one-argument Kotlin function that runs it in the web view it
 * is invoked with.
 */
package com.yandex.passport.ui.webbridge.base;

import android.os.Build;
import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EvaluateScriptAction extends Lambda implements Function1 {
    @Override
    public Object invoke(Object p1) {
        applyScript((WebView) p1);
        return Unit.INSTANCE;
    }

    public EvaluateScriptAction(String script) {
        super(1);
        this.script = script;
    }

    public final void applyScript(WebView $receiver) {
        // evaluateJavascript exists from API 19; older versions fall back to loading the script as
        // a javascript: URL, with no result returned either way.
        if (Build.VERSION.SDK_INT >= 19) {
            $receiver.evaluateJavascript(script, null);
        } else {
            $receiver.loadUrl("javascript:" + script);
        }
    }

    public final String script;
}
