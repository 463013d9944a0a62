package com.yandex.passport.support.misc;

import androidx.annotation.NonNull;

import java.security.SecureRandom;

/**
 * Credential and code-challenge helpers. Stand-in: credentials are handed on as given (no
 * decoder).
 */
public final class CryptoUtil {

    /**
     * Created once and shared by all calls.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private CryptoUtil() {
    }

    /**
     * Returns the credential unchanged.
     */
    @NonNull
    public static String decryptCredential(@NonNull String credential) {
        return credential;
    }

    /**
     * 32 random bytes, URL-safe base64 without padding.
     */
    @NonNull
    public static String generateRandomString() {
        // 32 bytes come to 43 characters without padding.
        byte[] bytes = new byte[32];
        RANDOM.nextBytes(bytes);
        return Sha256Encoder.INSTANCE.encodeBase64(bytes);
    }
}
