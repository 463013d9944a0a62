/*
 * Immutable, parcelable pair of an optional account Uid and an optional message, exposed through
 * PassportSocialRegistrationProperties. Instances come from the Builder, from fromProperties
 * converting any implementation of that interface, or from a Parcel. In the Parcel, a presence
 * flag written before the Uid lets a null Uid survive the round trip.
 */
package com.yandex.passport.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.api.PassportSocialRegistrationProperties;
import com.yandex.passport.api.PassportUid;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SocialRegistrationPropertiesData implements PassportSocialRegistrationProperties, Parcelable {

    @NotNull
    public static final Companion Companion = new Companion();
    @NotNull
    public static final Parcelable.Creator<SocialRegistrationPropertiesData> CREATOR = new SocialRegistrationPropertiesCreator();
    /**
     * Either field may be null, and the getters, equals, hashCode and the Parcel code all allow
     * for that.
     */
    public final Uid uid;
    public final String message;

    public SocialRegistrationPropertiesData(Uid uid, String message) {
        super();
        this.uid = uid;
        this.message = message;
    }

    @Override
    @Nullable
    public String getMessage() {
        return this.message;
    }

    @Override
    @Nullable
    public Uid getUid() {
        return this.uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SocialRegistrationPropertiesData) {
                SocialRegistrationPropertiesData other = (SocialRegistrationPropertiesData) obj;
                if (Objects.equals(this.getUid(), other.getUid()) && Objects.equals(this.getMessage(), other.getMessage())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Object uid;
        int i = 0;
        uid = this.getUid();
        // 31 times the Uid hash plus the message hash, with a null counting as 0. For example,
        // both fields null gives 0.
        int hashCode = ((uid != null ? uid.hashCode() : i) * 31) + (this.getMessage() != null ? this.getMessage().hashCode() : i);
        return hashCode;
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SocialRegistrationProperties(uid=");
        stringBuilder.append(this.getUid());
        stringBuilder.append(", message=");
        stringBuilder.append(this.getMessage());
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        // Writes 1 followed by the Uid, or just 0 when there is none, so the reader knows whether
        // a Uid comes before the message.
        if (this.uid != null) {
            parcel.writeInt(1);
            this.uid.writeToParcel(parcel, 0);
        }
        else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.message);
    }

    /**
     * Only the Uid has a setter. message is a public field assigned directly, and build passes
     * both values through unchanged.
     */
    public static final class Builder {
        
        public Uid uid;
        public String message;
        public Builder() {
            super();
        }

        @NotNull
        public final SocialRegistrationPropertiesData.Builder setUid(@NotNull PassportUid uid) {
            // Any PassportUid implementation is turned into the internal Uid type, which
            // writeToParcel can write through its own writeToParcel.
            this.uid = Uid.Companion.from(uid);
            return this;
        }

        @NotNull
        public final SocialRegistrationPropertiesData build() {
            return new SocialRegistrationPropertiesData(this.uid, this.message);
        }
    }

    public static final class Companion {
        
        /**
         * Copies the interface's two values. A null Uid stays null instead of going through
         * Uid.Companion.from, and the message is taken as is.
         */
        @NotNull
        public final SocialRegistrationPropertiesData fromProperties(@NotNull PassportSocialRegistrationProperties socialRegistrationProperties) {
            PassportUid uid = socialRegistrationProperties.getUid();
            Uid internalUid = uid != null ? Uid.Companion.from(uid) : null;
            String message = socialRegistrationProperties.getMessage();
            return new SocialRegistrationPropertiesData(internalUid, message);
        }
    }


    public static final class SocialRegistrationPropertiesCreator implements Parcelable.Creator<SocialRegistrationPropertiesData> {
        
        @Override
        @NotNull
        public final SocialRegistrationPropertiesData createFromParcel(@NotNull Parcel parcel) {
            // Java evaluates constructor arguments left to right, so the flag and the Uid are read
            // before the message, matching the order of writeToParcel. A flag of 0 gives a null
            // Uid.
            SocialRegistrationPropertiesData propertiesData = new SocialRegistrationPropertiesData(parcel.readInt() != 0 ? (Uid) Uid.CREATOR.createFromParcel(parcel) : null, parcel.readString());
            return propertiesData;
        }

        @Override
        @NotNull
        public final SocialRegistrationPropertiesData[] newArray(int i) {
            return new SocialRegistrationPropertiesData[i];
        }
    }
}
