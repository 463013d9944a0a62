/*
 * Defines the credential type used for token requests and its conversions: any PassportCredentials
 * becomes a Credentials object, which is what gets stored in and read back from a Bundle under
 * KEY.
 */
package com.yandex.passport.account;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.api.PassportCredentials;
import com.yandex.passport.support.misc.ClassLoaderHolder;

/**
 * Credentials a token is requested with; travels in bundles under "passport-credentials".
 */
public interface AuthRequest extends ClientCredentials {

    String KEY = "passport-credentials";

    Factory factory = new Factory();

    Factory Companion = factory;

    Bundle toBundle();

    final class DefaultImpls {
        private DefaultImpls() {
        }

        @NonNull
        public static Bundle toBundle(@NonNull AuthRequest request) {
            Bundle bundle = new Bundle();
            // fromCredentials returns a Credentials in both branches, so this cast holds for any
            // request.
            bundle.putParcelable(KEY, (Credentials) fromCredentials(request));
            return bundle;
        }

        @NonNull
        static AuthRequest fromCredentials(@NonNull PassportCredentials credentials) {
            // An existing Credentials is returned itself; any other implementation is rebuilt from
            // its encrypted id and secret.
            return credentials instanceof Credentials
                    ? (Credentials) credentials
                    : new Credentials(credentials.getEncryptedId(), credentials.getEncryptedSecret());
        }
    }

    final class Factory {
        Factory() {
        }

        @NonNull
        public AuthRequest create(@NonNull String encryptedId, @NonNull String encryptedSecret) {
            return new Credentials(encryptedId, encryptedSecret);
        }

        @NonNull
        public AuthRequest fromCredentials(@NonNull PassportCredentials credentials) {
            return DefaultImpls.fromCredentials(credentials);
        }

        @Nullable
        public AuthRequest fromBundle(@NonNull Bundle bundle) {
            // Sets the class loader before reading, and returns null when no value is stored under
            // KEY.
            bundle.setClassLoader(ClassLoaderHolder.getClassLoader());
            return bundle.<Credentials>getParcelable(KEY);
        }
    }
}
