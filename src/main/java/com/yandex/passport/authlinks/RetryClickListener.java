/*
 * Handles the retry button. It first swaps in the shared no-op listener so further taps during the
 * reload do nothing. It then stops any load in progress and reloads the web view.
 */
package com.yandex.passport.authlinks;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {

    public final WebAmFragment fragment;

    public RetryClickListener(WebAmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        WebAmFragment.getViewController(fragment).setRetryListener(NoOpClickListener.INSTANCE);
        WebAmFragment.getWebView(fragment).stopLoading();
        WebAmFragment.getWebView(fragment).reload();
    }
}
