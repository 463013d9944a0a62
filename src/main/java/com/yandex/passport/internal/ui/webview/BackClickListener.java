/*
 * Click listener that forwards a tap to the held WebViewActivity's onBackPressed, so a button acts
 * like the system back key.
 */
package com.yandex.passport.internal.ui.webview;

import android.view.View;

import com.yandex.passport.internal.ui.webview.WebViewActivity;

public final class BackClickListener implements View.OnClickListener {

    public final WebViewActivity activity;

    public BackClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
