package com.yandex.passport.core.ui.webview.webcases;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.SocialConfiguration;
import com.yandex.passport.webcase.SocialAuthWebCase;

/**
 * Arguments of a social network's sign-in page (PaymentAuthType.SOCIAL_AUTH), with the
 * application the network signs in as, if any.
 */
public final class WebViewSocialFactory {
    private WebViewSocialFactory() {
    }

    /**
     * Only passes the arguments through to SocialAuthWebCase. A null application is passed on
     * unchanged.
     */
    @NonNull
    public static Bundle createArgs(@NonNull SocialConfiguration provider, @Nullable String application) {
        return SocialAuthWebCase.createArgs(provider, application);
    }
}
