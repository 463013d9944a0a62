package com.yandex.passport.webcase;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.yandex.passport.account.SocialConfiguration;

/** Arguments of the mail provider's sign-in in the web view. */
public final class WebViewUrlFactory {
    private WebViewUrlFactory() {
    }

    @NonNull
    public static Bundle createArgs(@NonNull SocialConfiguration configuration) {
        return SocialAuthWebCase.createArgs(configuration, null);
    }
}
