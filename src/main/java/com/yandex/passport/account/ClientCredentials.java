/*
 * Describes client credentials that exist in encrypted form and are exposed decrypted; the default
 * getClientId and getClientSecret forward to the decrypted getters, and CredentialsFactory builds
 * the implementation from the two encrypted strings.
 */
package com.yandex.passport.account;

import androidx.annotation.NonNull;

import com.yandex.passport.api.PassportCredentials;

/**
 * OAuth client credentials, kept encoded and in usable form.
 */
public interface ClientCredentials extends PassportCredentials {
    @NonNull
    String getDecryptedId();

    @NonNull
    String getDecryptedSecret();

    @NonNull
    default String getClientId() {
        return getDecryptedId();
    }

    @NonNull
    default String getClientSecret() {
        return getDecryptedSecret();
    }

    final class CredentialsFactory {
        private CredentialsFactory() {
        }

        @NonNull
        public static ClientCredentials create(@NonNull String encryptedId, @NonNull String encryptedSecret) {
            return new Credentials(encryptedId, encryptedSecret);
        }
    }
}
