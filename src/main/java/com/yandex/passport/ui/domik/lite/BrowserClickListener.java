/*
 * Opens, on click, the URL built by the given WebUrlBuilder in an external browser, using the
 * activity of the LiteMessageSentFragment that created it. The fragment creates this listener in
 * onViewCreated with the same builder it used to decide whether the browser button is visible at
 * all.
 */
package com.yandex.passport.ui.domik.lite;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.yandex.passport.internal.network.parsers.WebUrlBuilder;
import com.yandex.passport.core.ui.browser.Browser;

import kotlin.jvm.internal.Intrinsics;

public final class BrowserClickListener implements View.OnClickListener {
    public final LiteMessageSentFragment fragment;
    public final WebUrlBuilder frontendClient;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Browser browser = Browser.INSTANCE;
        // requireActivity throws if the fragment is no longer attached, so a click that arrives
        // after detaching fails here instead of opening a URL.
        FragmentActivity requireActivity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        String mordaUrl = this.frontendClient.buildYandexDomainUrl();
        Intrinsics.checkNotNullExpressionValue(mordaUrl, "frontendClient.mordaUrl");
        browser.openUrl(requireActivity, mordaUrl);
    }

    public BrowserClickListener(LiteMessageSentFragment liteMessageSentFragment, WebUrlBuilder frontendClient) {
        this.fragment = liteMessageSentFragment;
        this.frontendClient = frontendClient;
    }
}
