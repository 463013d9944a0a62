/*
 * Holds a token string and its lifetime so that both can travel in a Parcel. The creator reads the
 * string and then the long, in the same order writeToParcel writes them.
 */
package com.yandex.passport.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * A JSON web token issued by the backend, with its lifetime in seconds (0 when it has none).
 */
public final class JwtToken implements Parcelable {

    public static final Parcelable.Creator<JwtToken> CREATOR = new Parcelable.Creator<JwtToken>() {
        @Override
        public JwtToken createFromParcel(Parcel in) {
            // Must mirror writeToParcel, string first and long second; swapping either side would
            // misread both values.
            return new JwtToken(in.readString(), in.readLong());
        }

        @Override
        public JwtToken[] newArray(int size) {
            return new JwtToken[size];
        }
    };

    @NonNull
    private final String value;
    /**
     * Stored exactly as given to the constructor; its sign is not checked.
     */
    private final long expiresIn;

    public JwtToken(@NonNull String value, long expiresIn) {
        this.value = value;
        this.expiresIn = expiresIn;
    }

    @NonNull
    public String getValue() {
        return value;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(value);
        dest.writeLong(expiresIn);
    }
}
