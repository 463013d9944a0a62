/*
 * Abstracts the host view around the web view, letting the client reveal it and attach a retry
 * click handler.
 */
package com.yandex.passport.ui.webbridge.base;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;

public interface WebViewHolder {

    @NonNull
    WebView getWebView();

    void showWebView();

    void setRetryListener(@NonNull View.OnClickListener listener);
}
