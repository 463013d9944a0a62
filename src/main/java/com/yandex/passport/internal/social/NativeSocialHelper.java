package com.yandex.passport.internal.social;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.SocialConfiguration;

/**
 * Stand-in for the social networks' own sign-in SDKs, which are not part of this build: no network
 * has a native sign-in activity here, so the social sign-in goes through the browser or the web
 * view methods instead.
 */
public final class NativeSocialHelper {

    /**
     * Static methods only; the class has no instances.
     */
    private NativeSocialHelper() {
    }

    /** The network SDK's sign-in screen for the configuration (and login, if any); none here. */
    @Nullable
    public static Intent getNativeSocialIntent(@NonNull Context context, @NonNull SocialConfiguration configuration,
                                               @Nullable String login) {
        // This always returns null, so callers must handle a null intent and take one of the other
        // sign-in ways.
        return null;
    }
}
