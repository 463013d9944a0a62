package com.yandex.passport.ui.domik.lite;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.yandex.passport.internal.network.client.FrontendClient;
import com.yandex.passport.internal.ui.browser.Browser;

import kotlin.jvm.internal.Intrinsics;

public final class BrowserClickListener implements View.OnClickListener {
    public final LiteMessageSentFragment fragment;
    public final FrontendClient frontendClient;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Browser browser = Browser.INSTANCE;
        FragmentActivity requireActivity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        String mordaUrl = this.frontendClient.getMordaUrl();
        Intrinsics.checkNotNullExpressionValue(mordaUrl, "frontendClient.mordaUrl");
        browser.openUrl(requireActivity, mordaUrl);
    }

    public BrowserClickListener(LiteMessageSentFragment liteMessageSentFragment, FrontendClient frontendClient) {
        this.fragment = liteMessageSentFragment;
        this.frontendClient = frontendClient;
    }
}
