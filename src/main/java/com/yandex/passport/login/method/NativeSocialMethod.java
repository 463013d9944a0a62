package com.yandex.passport.login.method;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.SocialConfiguration;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.analytics.SocialAuthReporter;

/**
 * Login through a social network's own app, which returns a social token like the mail apps do.
 */
public class NativeSocialMethod extends NativeMailOAuthMethod {
    public NativeSocialMethod(@NonNull Intent nativeIntent, @NonNull LoginProperties loginProperties,
                              @NonNull SocialConfiguration socialConfiguration, @NonNull LoginController loginController,
                              @NonNull SocialAuthReporter socialAuthReporter, @Nullable Bundle bundle, boolean isSilent) {
        super(nativeIntent, loginProperties, socialConfiguration, loginController, socialAuthReporter, bundle, isSilent);
    }

    @NonNull
    @Override
    public String getName() {
        return "native_social";
    }
}
