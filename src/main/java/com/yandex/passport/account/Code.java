/*
 * An immutable Parcelable code value that travels between components inside a Bundle. putToBundle
 * and toBundle store the instance under a fixed key, and Factory.fromBundle reads it back, failing
 * if it is absent. writeToParcel and CodeCreator.createFromParcel must agree on field order
 * (environment, value, expiresIn).
 */
package com.yandex.passport.account;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.yandex.passport.support.misc.ClassLoaderHolder;

import java.util.Objects;

/**
 * Код с окружением, значением и сроком действия. Хранится в Bundle под ключом "passport-code".
 */
public final class Code implements Parcelable {
    @NonNull
    public final Environment environment;

    @NonNull
    public final String value;

    /**
     * Its unit is not fixed here. It is only compared in equals, hashed, and carried through the
     * parcel.
     */
    public final int expiresIn;

    public Code(@NonNull Environment environment, @NonNull String value, int expiresIn) {
        this.environment = environment;
        this.value = value;
        this.expiresIn = expiresIn;
    }

    @NonNull
    public Bundle putToBundle(@NonNull Bundle bundle) {
        // Overwrites any earlier entry under the same key, and returns the bundle that was passed
        // in so calls can be chained.
        bundle.putParcelable("passport-code", this);
        return bundle;
    }

    @NonNull
    public final Bundle toBundle() {
        return putToBundle(new Bundle());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Code)) {
            return false;
        }
        final Code that = (Code) o;
        return Objects.equals(environment, that.environment)
                && Objects.equals(value, that.value)
                && expiresIn == that.expiresIn;
    }

    @Override
    public int hashCode() {
        // Computed as (envHash*31 + valueHash)*31 + expiresIn. For example, hashes 1 and 2 with
        // expiresIn 60 give (1*31+2)*31+60 = 1083.
        return ((((environment != null ? environment.hashCode() : 0) * 31) + (value != null ? value.hashCode() : 0)) * 31) + expiresIn;
    }

    @NonNull
    public final Environment getEnvironment() {
        return this.environment;
    }

    @NonNull
    public final String getValue() {
        return this.value;
    }

    @NonNull
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Code(environment=").append(this.environment).append(", value=").append(this.value).append(", expiresIn=").append(this.expiresIn).append(")");
        return builder.toString();
    }

    public static final class Factory {

        public Factory() {
        }


        @NonNull
        public final Code fromBundle(@NonNull Bundle bundle) {
            // Set before getParcelable so the bundle can unmarshal Code and its nested
            // Environment.
            bundle.setClassLoader(ClassLoaderHolder.getClassLoader());
            final Code code = bundle.getParcelable("passport-code");
            // Missing or null entries produce an IllegalArgumentException reading "No Code() in
            // the bundle under key 'passport-code'", not a null return.
            if (code == null) {
                StringBuilder message = new StringBuilder();
                message.append("No ");
                message.append(Code.class.getSimpleName());
                message.append("() in the bundle under key '");
                message.append("passport-code");
                message.append("'");
                throw new IllegalArgumentException(message.toString());
            }
            return code;
        }
    }

    /**
     * This write order must match the read order in CodeCreator, or fields would be read into the
     * wrong slots.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.environment, flags);
        parcel.writeString(this.value);
        parcel.writeInt(this.expiresIn);
    }

    public int describeContents() {
        return 0;
    }

    public static final class CodeCreator implements Creator {
        @NonNull
        public final Code createFromParcel(@NonNull Parcel in) {
            // Arguments are evaluated left to right, so the reads happen in the same order as in
            // writeToParcel.
            return new Code((Environment) in.readParcelable(Code.class.getClassLoader()), in.readString(), in.readInt());
        }

        @NonNull
        public final Code[] newArray(int size) {
            return new Code[size];
        }
    }

    /**
     * A single shared, stateless instance for reading codes from bundles.
     */
    @NonNull
    public static final Factory factory = new Factory();
    public static final Creator CREATOR = new CodeCreator();
}
