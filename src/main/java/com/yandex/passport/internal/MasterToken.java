package com.yandex.passport.internal;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The long-lived token of an account that client tokens are issued for. A missing or empty value
 * means the account is not authorized.
 */
public final class MasterToken {

    public static final Factory Companion = new Factory();

    @Nullable
    private final String value;

    private MasterToken(@Nullable String value) {
        // Empty is stored as null, so "" and null tokens are equal, both fail getNonNullValue and
        // both encode as "".
        this.value = TextUtils.isEmpty(value) ? null : value;
    }

    @Nullable
    public String getValue() {
        return value;
    }

    /**
     * Throws InvalidTokenException for a token without value: the account must sign in again.
     */
    @NonNull
    public String getNonNullValue() throws com.yandex.passport.internal.network.exceptions.InvalidTokenException {
        if (value == null) {
            throw new com.yandex.passport.internal.network.exceptions.InvalidTokenException("master token has no value");
        }
        return value;
    }

    /**
     * The value as stored (empty when absent).
     */
    @NonNull
    public String getEncodedValue() {
        return value == null ? "" : value;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        return this == o || o instanceof MasterToken && TextUtils.equals(value, ((MasterToken) o).value);
    }

    @Override
    public int hashCode() {
        // Matches equals: every valueless token hashes to 0.
        return value != null ? value.hashCode() : 0;
    }

    @NonNull
    @Override
    public String toString() {
        // The value is masked so the token never reaches logs; only its presence shows.
        return "MasterToken(" + (value == null ? "null" : "***") + ")";
    }

    public static final class Factory {
        @NonNull
        public static MasterToken from(@Nullable String value) {
            return new MasterToken(value);
        }
    }
}
