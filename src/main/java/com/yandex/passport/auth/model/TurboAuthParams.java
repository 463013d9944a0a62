/*
 * Carries up to four optional prefill values for turbo auth: phone number, email, first name and
 * last name. An instance is built either directly or by copying a PassportTurboAuthParams through
 * its getters. writeToParcel writes the four strings in a fixed order, and ParamsCreator reads
 * them back in the same order. Equality and hashing go through the getters and cover all four
 * values.
 */
package com.yandex.passport.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.api.PassportTurboAuthParams;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TurboAuthParams implements Parcelable, com.yandex.passport.api.PassportTurboAuthParams {

    /**
     * Android finds this static field by name to recreate instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new ParamsCreator();

    @Nullable
    public final String phoneNumber;

    @Nullable
    public final String email;

    @Nullable
    public final String firstName;

    @Nullable
    public final String lastName;

    /**
     * @see TurboAuthParams
     */
    public TurboAuthParams(@Nullable String phoneNumber, @Nullable String email,
                           @Nullable String firstName, @Nullable String lastName) {
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    @Nullable
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    @Nullable
    public String getFirstName() {
        return firstName;
    }

    @Nullable
    public String getLastName() {
        return lastName;
    }

    /**
     * Copies each value through the interface's getters. The source object must not be null, but
     * any of the values it returns may be null.
     */
    public TurboAuthParams(@NotNull PassportTurboAuthParams params) {
        this(params.getPhoneNumber(), params.getEmail(), params.getFirstName(), params.getLastName());
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TurboAuthParams) {
                TurboAuthParams another = (TurboAuthParams) other;
                // Objects.equals treats a value that is null on both sides as equal. Two instances
                // with all four values null are therefore equal.
                if (Objects.equals((Object) this.getPhoneNumber(), (Object) another.getPhoneNumber()) && Objects.equals((Object) this.getEmail(), (Object) another.getEmail()) && Objects.equals((Object) this.getFirstName(), (Object) another.getFirstName()) && Objects.equals((Object) this.getLastName(), (Object) another.getLastName())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the four values in field order with multiplier 31, and a null counts as 0. For
     * example, all four values null give 0 at every step, so the hash is 0.
     */
    public int hashCode() {
        String text = this.getPhoneNumber();
        int result = text != null ? text.hashCode() : 0;
        text = this.getEmail();
        result = result * 31 + (text != null ? text.hashCode() : 0);
        text = this.getFirstName();
        result = result * 31 + (text != null ? text.hashCode() : 0);
        text = this.getLastName();
        return result * 31 + (text != null ? text.hashCode() : 0);
    }

    @NotNull
    public String toString() {
        return "TurboAuthParams(phoneNumber=" + this.getPhoneNumber() + ", email=" + this.getEmail() + ", firstName=" + this.getFirstName() + ", lastName=" + this.getLastName() + ")";
    }

    /**
     * The write order phone, email, first name, last name must match the four reads in
     * createFromParcel. Any reorder would shift values into the wrong fields.
     */
    public void writeToParcel(@NotNull Parcel parcel, int i) {
        parcel.writeString(this.phoneNumber);
        parcel.writeString(this.email);
        parcel.writeString(this.firstName);
        parcel.writeString(this.lastName);
    }

    public static final class ParamsCreator implements Creator {

        @NotNull
        public final Object createFromParcel(@NotNull Parcel parcel) {
            // Java evaluates arguments left to right, so the reads map onto the constructor
            // parameters in write order. A null written for any value comes back as null, which
            // each field allows.
            return new TurboAuthParams(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @NotNull
        public final Object[] newArray(int i) {
            // Gives Parcel a typed array of nulls of the requested size when it reads arrays of
            // these objects.
            return new TurboAuthParams[i];
        }
    }
}
