package com.yandex.passport.core.ui.webview.webcases;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.SocialConfiguration;
import com.yandex.passport.webcase.SocialAuthWebCase;

/** Arguments of the social network's sign-in in the web view. */
public final class WebViewSocialFactory {
    private WebViewSocialFactory() {
    }

    @NonNull
    public static Bundle createArgs(@NonNull SocialConfiguration configuration, @Nullable String socialToken) {
        return SocialAuthWebCase.createArgs(configuration, socialToken);
    }
}
