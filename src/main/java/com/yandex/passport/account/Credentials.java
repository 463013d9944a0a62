/*
 * Holds a client id and secret in their encrypted form and decrypts both once, at construction,
 * through CryptoUtil. Only the encrypted strings take part in parceling, equals, hashCode and
 * toString. The decrypted pair is rebuilt whenever an instance is recreated from a Parcel. Bundle
 * conversion is delegated to the AuthRequest default implementation.
 */
package com.yandex.passport.account;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.yandex.passport.support.misc.CryptoUtil;

import java.util.Objects;

/**
 * Объект, хранящий в себе данные для авторизации в зашифрованном виде.
 *
 * @see com.yandex.passport.account.AuthRequest
 */
public final class Credentials implements AuthRequest, ClientCredentials, Parcelable {
    @NonNull
    @Override
    public String getEncryptedId() {
        return encryptedId;
    }

    @NonNull
    @Override
    public String getEncryptedSecret() {
        return encryptedSecret;
    }

    @Override
    public Bundle toBundle() {
        return AuthRequest.DefaultImpls.toBundle(this);
    }

    public final String encryptedId;

    public final String encryptedSecret;

    /**
     * Derived in the constructor, never written to the parcel and ignored by equals, so they
     * always mirror the encrypted fields.
     */
    @NonNull
    public final String decryptedId;
    @NonNull
    public final String decryptedSecret;

    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public final String getDecryptedId() {
        return this.decryptedId;
    }

    @NonNull
    @Override
    public final String getDecryptedSecret() {
        return this.decryptedSecret;
    }

    /**
     * Decryption runs eagerly here, so every construction path, including unparcelling, pays for
     * it and gets its outcome.
     */
    public Credentials(@NonNull String encryptedId, @NonNull String encryptedSecret) {
        this.encryptedId = encryptedId;
        this.encryptedSecret = encryptedSecret;
        String decrypted = CryptoUtil.decryptCredential(this.encryptedId);
        this.decryptedId = decrypted;
        decrypted = CryptoUtil.decryptCredential(this.encryptedSecret);
        this.decryptedSecret = decrypted;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("Credentials(encryptedId=").append(this.encryptedId).append(", encryptedSecret=").append(this.encryptedSecret).append(")");
        return builder.toString();
    }

    /**
     * Computed as idHash*31 + secretHash, with null counting as 0. For example, hashes 5 and 7
     * give 5*31+7 = 162.
     */
    public int hashCode() {
        String tmp = this.encryptedId;
        int secretHash = 0;
        int idHash;
        if (tmp != null) {
            idHash = tmp.hashCode();
        } else {
            idHash = 0;
        }

        tmp = this.encryptedSecret;
        if (tmp != null) {
            secretHash = tmp.hashCode();
        }

        return idHash * 31 + secretHash;
    }

    /**
     * Two instances are equal when both encrypted strings match; the decrypted fields are not
     * compared.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Credentials) {
                Credentials other = (Credentials) o;
                if (Objects.equals(this.encryptedId, other.encryptedId) && Objects.equals(this.encryptedSecret, other.encryptedSecret)) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Only the two encrypted strings are written; the receiving side decrypts them again in the
     * constructor.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.encryptedId);
        parcel.writeString(this.encryptedSecret);
    }

    public static final class CredentialsCreator implements Creator {
        @NonNull
        public final Credentials createFromParcel(@NonNull Parcel in) {
            // Reads id then secret, matching the write order in writeToParcel.
            return new Credentials(in.readString(), in.readString());
        }

        @NonNull
        public final Credentials[] newArray(int size) {
            return new Credentials[size];
        }

		public CredentialsCreator() {
		}
    }

    public static final Parcelable.Creator CREATOR;

    static {
        CREATOR = new CredentialsCreator();
    }
}
