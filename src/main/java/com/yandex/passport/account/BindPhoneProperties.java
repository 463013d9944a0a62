/*
 * Holds the account, an optional suggested phone number and an editability flag for a
 * phone-binding flow, passed between components as a Parcelable. The parcel layout is the uid's
 * fields, then the number string, then the flag as an int, and createFromParcel reads in that
 * order. The nested Builder copies an existing instance so the uid can be swapped while the number
 * and flag stay as they were.
 */
package com.yandex.passport.account;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.api.PassportBindPhoneProperties;

/**
 * Binding a phone number to an account: the account, a suggested number and whether the user may
 * change it.
 */
public final class BindPhoneProperties implements PassportBindPhoneProperties, Parcelable {

    public static final Parcelable.Creator<BindPhoneProperties> CREATOR = new Parcelable.Creator<BindPhoneProperties>() {
        @Override
        public BindPhoneProperties createFromParcel(Parcel in) {
            // Any non-zero int counts as editable, matching the 1 or 0 that writeToParcel stores.
            return new BindPhoneProperties((Uid) Uid.CREATOR.createFromParcel(in), in.readString(), in.readInt() != 0);
        }

        @Override
        public BindPhoneProperties[] newArray(int size) {
            return new BindPhoneProperties[size];
        }
    };

    @NonNull
    private final Uid uid;
    @Nullable
    private final String phoneNumber;
    private final boolean isPhoneEditable;

    public BindPhoneProperties(@NonNull Uid uid, @Nullable String phoneNumber, boolean isPhoneEditable) {
        this.uid = uid;
        this.phoneNumber = phoneNumber;
        this.isPhoneEditable = isPhoneEditable;
    }

    @NonNull
    @Override
    public Uid getUid() {
        return uid;
    }

    @Nullable
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isPhoneEditable() {
        return isPhoneEditable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        uid.writeToParcel(dest, flags);
        // writeString accepts null, so an absent number comes back as null.
        dest.writeString(phoneNumber);
        dest.writeInt(isPhoneEditable ? 1 : 0);
    }

    public static final class Builder {
        @NonNull
        private Uid uid;
        @Nullable
        private final String phoneNumber;
        private final boolean isPhoneEditable;

        /**
         * Only the uid has a setter, so the number and the flag always come from the source
         * properties.
         */
        public Builder(@NonNull BindPhoneProperties properties) {
            this.uid = properties.uid;
            this.phoneNumber = properties.phoneNumber;
            this.isPhoneEditable = properties.isPhoneEditable;
        }

        @NonNull
        public Builder setUid(@NonNull Uid uid) {
            this.uid = uid;
            return this;
        }

        @NonNull
        public BindPhoneProperties build() {
            return new BindPhoneProperties(uid, phoneNumber, isPhoneEditable);
        }
    }
}
