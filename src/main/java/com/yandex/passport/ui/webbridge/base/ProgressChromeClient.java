/*
 * Forwards every page-load progress update from a WebView to the held PassportWebViewClient by
 * calling its notifyErrorCode with the progress value.
 */
package com.yandex.passport.ui.webbridge.base;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ProgressChromeClient extends WebChromeClient {
    public final PassportWebViewClient listener;

    public ProgressChromeClient(PassportWebViewClient passportWebViewClient) {
        this.listener = passportWebViewClient;
    }

    @Override // android.webkit.WebChromeClient
    public void onProgressChanged(WebView webView, int i) {
        this.listener.notifyErrorCode(i);
    }
}
