/*
 * Kotlin one-argument function bound to a WebViewActivity and a PaymentAuthType. Invoked with a
 * URL, it either POSTs the activity's web-case post data to that URL or loads it with a plain
 * request, depending on the auth type.
 */
package com.yandex.passport.internal.ui.webview;

import android.webkit.WebView;

import com.yandex.passport.webcase.PaymentAuthType;
import com.yandex.passport.internal.ui.webview.WebViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoadUrlFunction extends Lambda implements Function1 {

    public final PaymentAuthType authType;
    public final WebViewActivity webViewActivity;

    public LoadUrlFunction(WebViewActivity webViewActivity, PaymentAuthType authType) {
        // Arity 1 matches the single URL argument taken by invoke.
        super(1);
        this.webViewActivity = webViewActivity;
        this.authType = authType;
    }

    public final void postOrLoadUrl(String webCaseUrl) {
        switch (authType) {
            case BIND_SOCIAL_NATIVE: {
                WebView webView = WebViewActivity.getWebView(webViewActivity);
                byte[] postData = WebViewActivity.getWebCase(webViewActivity).getPostData();
                // Throws NullPointerException if the web case has no post data, so these social
                // auth types require a body.
                Intrinsics.checkNotNull(postData);
                webView.postUrl(webCaseUrl, postData);
                break;
            }
            case NATIVE_SOCIAL_AUTH: {
                WebView webView = WebViewActivity.getWebView(webViewActivity);
                byte[] postData = WebViewActivity.getWebCase(webViewActivity).getPostData();
                Intrinsics.checkNotNull(postData);
                webView.postUrl(webCaseUrl, postData);
                break;
            }
            // All other auth types load the URL without a request body.
            default:
                WebViewActivity.getWebView(webViewActivity).loadUrl(webCaseUrl);
                break;
        }
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be a String; anything else fails the cast with ClassCastException.
        postOrLoadUrl((String) o);
        return Unit.INSTANCE;
    }
}
