/*
 * On a tap, clears the activity's error-shown flag and swaps the retry listener for the no-op one
 * before reloading the WebView.
 */
package com.yandex.passport.internal.ui.webview;

import android.view.View;

import com.yandex.passport.internal.ui.webview.WebViewActivity;

public final class ReloadClickListener implements View.OnClickListener {

    public final WebViewActivity activity;

    public ReloadClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WebViewActivity.setErrorShown(activity, false);
        // Further taps on retry then do nothing until another listener is set.
        WebViewActivity.getErrorController(activity).setRetryClickListener(NoOpClickListener.INSTANCE);
        WebViewActivity.getWebView(activity).reload();
    }
}
