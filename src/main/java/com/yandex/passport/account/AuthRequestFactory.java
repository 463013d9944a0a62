/*
 * Static Java entry points that forward a Bundle or PassportCredentials to the matching factory on
 * AuthRequest's companion object, adding no logic of their own.
 */
package com.yandex.passport.account;

import android.os.Bundle;

import com.yandex.passport.api.PassportCredentials;

public final class AuthRequestFactory {
    public static AuthRequest fromBundle(Bundle bundle) {
        return AuthRequest.Companion.fromBundle(bundle);
    }

    public static AuthRequest fromCredentials(PassportCredentials credentials) {
        return AuthRequest.Companion.fromCredentials(credentials);
    }
}
