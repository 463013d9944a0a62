package com.yandex.passport.webcase;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.yandex.passport.account.SocialConfiguration;

/**
 * Arguments of the mail service's sign-in page ({@link PaymentAuthType#MAIL_OAUTH}).
 */
public final class WebViewUrlFactory {
    private WebViewUrlFactory() {
    }

    @NonNull
    public static Bundle createArgs(@NonNull SocialConfiguration provider) {
        // No application is passed: the mail path builds its URL from the configuration's scope
        // instead.
        return SocialAuthWebCase.createArgs(provider, null);
    }
}
