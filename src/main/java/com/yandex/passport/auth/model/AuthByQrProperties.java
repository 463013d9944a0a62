/*
 * Holds the options for QR-code sign-in (theme, environment and whether a skip button shows) as an
 * immutable value that moves between Android components in a Bundle. Builder starts from LIGHT,
 * PRODUCTION and true and produces instances. toBundle stores an instance under the key
 * "auth_by_qr_properties", and Companion.fromBundle reads it back from that same key. Parceling
 * goes through writeToParcel and ParcelableCreator, which must handle the fields in the same
 * order: theme name, environment, then the skip flag as an int.
 */
package com.yandex.passport.auth.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.account.Environment;
import com.yandex.passport.api.PassportEnvironment;
import com.yandex.passport.api.PassportTheme;

import java.util.Objects;

/**
 * Опции для авторизации по QR коду.
 */
public final class AuthByQrProperties implements Parcelable {
    public static final Companion Companion = new Companion();

    /**
     * The platform looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new ParcelableCreator();
    public final com.yandex.passport.api.PassportTheme theme;
    public final Environment environment;
    public final boolean showSkipButton;

    public AuthByQrProperties(com.yandex.passport.api.PassportTheme theme, Environment environment, boolean showSkipButton) {
        this.theme = theme;
        this.environment = environment;
        this.showSkipButton = showSkipButton;
    }

    public static final class ParcelableCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            // Reads the theme by its enum constant name, then the environment with this class's
            // loader, then the flag, in the order writeToParcel writes them; any int other than 0
            // becomes true, and an unknown theme name makes Enum.valueOf throw
            // IllegalArgumentException.
            return new AuthByQrProperties(Enum.valueOf(com.yandex.passport.api.PassportTheme.class, parcel.readString()), (Environment)parcel.readParcelable(AuthByQrProperties.class.getClassLoader()), parcel.readInt() != 0);
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            return new AuthByQrProperties[i];
        }
    }

    public com.yandex.passport.api.PassportTheme getTheme() {
        return this.theme;
    }

    public Environment getEnvironment() {
        return this.environment;
    }

    public boolean isShowSkipButton() {
        return this.showSkipButton;
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("auth_by_qr_properties", this);
        return bundle;
    }


    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AuthByQrProperties) {
                AuthByQrProperties authByQrProperties = (AuthByQrProperties) other;
                // Equal only when theme, environment and flag all match; Objects.equals treats two
                // null fields as equal.
                if (!Objects.equals(this.theme, authByQrProperties.theme) || !Objects.equals(this.environment, authByQrProperties.environment) || this.showSkipButton != authByQrProperties.showSkipButton) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        com.yandex.passport.api.PassportTheme passportTheme = this.theme;
        int i = 0;
        // Folds the fields into a 31-based polynomial with null counting as 0, so equal objects
        // get equal hashes; e.g. null theme, null environment and the flag set give (0*31+0)*31+1
        // = 1.
        int hashCode = (passportTheme != null ? passportTheme.hashCode() : 0) * 31;
        Environment environment2 = this.environment;
        if (environment2 != null) {
            i = environment2.hashCode();
        }
        int i2 = (hashCode + i) * 31;
        boolean z = this.showSkipButton;
        if (z) {
            z = true;
        }
        return i2 + (z ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AuthByQrProperties(theme=");
        sb.append(this.theme);
        sb.append(", environment=");
        sb.append(this.environment);
        sb.append(", showSkipButton=");
        sb.append(this.showSkipButton);
        sb.append(")");
        return sb.toString();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // The theme is written by its enum name, so it must be non-null here; the read side turns
        // the name back into the constant with Enum.valueOf.
        parcel.writeString(this.theme.name());
        parcel.writeParcelable(this.environment, i);
        // The boolean is stored as 1 or 0 because the read side compares the int against 0.
        parcel.writeInt(this.showSkipButton ? 1 : 0);
    }

    public static final class Builder {
        public Environment environment;
        public boolean showSkipButton;
        public com.yandex.passport.api.PassportTheme theme;

        /**
         * Defaults that hold when a setter is never called: LIGHT theme, PRODUCTION environment,
         * skip button shown.
         */
        public Builder() {
            this.theme = com.yandex.passport.api.PassportTheme.LIGHT;
            this.environment = Environment.PRODUCTION;
            this.showSkipButton = true;
        }

        public Builder setTheme(com.yandex.passport.api.PassportTheme passportTheme) {
            this.theme = passportTheme;
            return this;
        }

        public Builder setEnvironment(PassportEnvironment passportEnvironment) {
            // Takes the public PassportEnvironment and stores the Environment that
            // Environment.from gives for it.
            Environment environment2 = Environment.from(passportEnvironment);
            this.environment = environment2;
            return this;
        }

        public Builder setShowSkipButton(boolean showSkipButton) {
            this.showSkipButton = showSkipButton;
            return this;
        }

        /**
         * Each call makes a new instance from the current fields, so the builder can be changed
         * and built again.
         */
        public AuthByQrProperties build() {
            return new AuthByQrProperties(this.theme, this.environment, this.showSkipButton);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final AuthByQrProperties fromBundle(Bundle bundle) {
            // requireNonNull turns a missing entry into a NullPointerException rather than a null
            // result, and a value of another type under the key fails the cast.
            Parcelable parcelable = bundle.getParcelable("auth_by_qr_properties");
            Objects.requireNonNull(parcelable);
            return (AuthByQrProperties) parcelable;
        }
    }
}
