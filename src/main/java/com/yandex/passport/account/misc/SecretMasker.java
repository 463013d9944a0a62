package com.yandex.passport.account.misc;

import androidx.annotation.Nullable;

/**
 * Hides secrets in log and debug output.
 */
public final class SecretMasker {

    private SecretMasker() {
    }

    /**
     * Null stays null; any other value becomes "***" followed by its length.
     */
    @Nullable
    public static String mask(@Nullable String secret) {
        // For example, "abcd" becomes "***4" and an empty string becomes "***0".
        return secret == null ? null : "***" + secret.length();
    }
}
