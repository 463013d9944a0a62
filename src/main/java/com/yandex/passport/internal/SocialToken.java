package com.yandex.passport.internal;

import androidx.annotation.NonNull;

/**
 * A token a social network gave the user, to sign in with.
 */
public final class SocialToken {

    @NonNull
    private final String value;

    private SocialToken(@NonNull String value) {
        this.value = value;
    }

    @NonNull
    public String getValue() {
        return value;
    }

    public static final class Factory {
        private Factory() {
        }

        @NonNull
        public static SocialToken from(@NonNull String value) {
            return new SocialToken(value);
        }
    }
}
