package com.yandex.passport.internal.social;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.SocialConfiguration;

/**
 * Stand-in for the social networks' own sign-in apps: none of their SDKs is bundled, so there is
 * never a native intent and the sign-in goes through the browser or the web view.
 */
public final class NativeSocialHelper {
    private NativeSocialHelper() {
    }

    @Nullable
    public static Intent getNativeSocialIntent(@NonNull Context context, @NonNull SocialConfiguration configuration,
                                               @Nullable String login) {
        return null;
    }
}
