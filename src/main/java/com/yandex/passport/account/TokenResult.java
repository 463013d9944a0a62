/*
 * Keeps a client token's value together with the id of the client it was issued to, immutable and
 * parcelable. Equality and hashing use both fields, and the parcel carries them as two strings.
 */
package com.yandex.passport.account;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.api.PassportToken;

/**
 * A client (OAuth) token of an account, with the id of the client it was issued to.
 */
public final class TokenResult implements PassportToken, Parcelable {

    public static final ClientTokenFactory Companion = new ClientTokenFactory();

    public static final Parcelable.Creator<TokenResult> CREATOR = new Parcelable.Creator<TokenResult>() {
        @Override
        public TokenResult createFromParcel(Parcel in) {
            // Reads the value and then the client id, the order writeToParcel writes them.
            return new TokenResult(in.readString(), in.readString());
        }

        @Override
        public TokenResult[] newArray(int size) {
            return new TokenResult[size];
        }
    };

    @NonNull
    private final String value;
    @NonNull
    private final String clientId;

    public TokenResult(@NonNull String value, @NonNull String clientId) {
        this.value = value;
        this.clientId = clientId;
    }

    @NonNull
    @Override
    public String getValue() {
        return value;
    }

    @NonNull
    public String getClientId() {
        return clientId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(value);
        dest.writeString(clientId);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // The same token value issued to two different clients gives unequal results.
        return this == o || o instanceof TokenResult
                && value.equals(((TokenResult) o).value) && clientId.equals(((TokenResult) o).clientId);
    }

    @Override
    public int hashCode() {
        // Combines both fields, as equals does, so equal tokens share a hash.
        return value.hashCode() * 31 + clientId.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        // The token itself is not printed.
        return "TokenResult(clientId=" + clientId + ")";
    }

    /**
     * create is static, so no instance is needed to call it. The Companion field still offers one.
     */
    public static final class ClientTokenFactory {
        @NonNull
        public static TokenResult create(@NonNull String value, @NonNull String clientId) {
            return new TokenResult(value, clientId);
        }
    }
}
