/*
 * Holds the settings for binding a social application: an account filter, a theme, an optional
 * uid, a required application name and an optional client id. Callers assemble it with the nested
 * Builder, which converts the public filter and uid types into AccountFilter and Uid and requires
 * a filter and an application name. The object moves between components as a Parcelable, either
 * directly through Creator or inside a Bundle that Companion.fromBundle reads back. writeToParcel
 * and createFromParcel must handle the fields in the same order, and the uid is preceded by a
 * presence flag.
 */
package com.yandex.passport.account;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.support.misc.ClassLoaderHolder;
import com.yandex.passport.api.PassportFilter;
import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.api.PassportUid;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SocialApplicationBindProperties implements Parcelable {
    public static final Companion Companion = new Companion(null);
    public static final Parcelable.Creator CREATOR = new Creator();

    public final AccountFilter filter;
    public final PassportTheme theme;

    /**
     * Null when the builder got no uid or got null; writeToParcel marks its absence with a 0 flag.
     */
    @Nullable
    public final Uid uid;
    public final String applicationName;

    /**
     * May be null; Parcel.writeString and readString carry null through unchanged.
     */
    public final String clientId;

    public static final class Builder {

        public String clientId;
        public PassportFilter filter;
        public Uid uid;
        /**
         * Defaults to LIGHT, so build succeeds even if no theme is ever assigned.
         */
        public PassportTheme theme = PassportTheme.LIGHT;
        public String applicationName;

        /**
         * Checks the filter before the application name, so when both are missing the exception
         * names the filter. Uid and client id may stay null. The PassportFilter is converted to an
         * AccountFilter here, at build time, not in setFilter.
         */
        @NotNull
        public SocialApplicationBindProperties build() {
            if (this.filter != null) {
                if (this.applicationName != null) {
                    AccountFilter.Companion accountFilter = AccountFilter.INSTANCE;
                    PassportFilter passportFilter = this.filter;
                    AccountFilter fromFilter = accountFilter.fromFilter(passportFilter);
                    PassportTheme passportTheme = this.theme;
                    Uid uid = this.uid;
                    String str = this.applicationName;
                    return new SocialApplicationBindProperties(fromFilter, passportTheme, uid, str, this.clientId);
                }
                throw new IllegalStateException("You must set applicationName");
            }
            throw new IllegalStateException("You must set filter");
        }

        @NotNull
        public Builder setApplicationName(@NotNull String str) {
            this.applicationName = str;
            return this;
        }

        @NotNull
        public Builder setClientId(@Nullable String str) {
            this.clientId = str;
            return this;
        }

        @NotNull
        public Builder setFilter(@NotNull PassportFilter passportFilter) {
            this.filter = passportFilter;
            return this;
        }

        /**
         * Passing null clears a previously set uid; otherwise the public uid is converted through
         * Uid.Companion.fromPassportUid.
         */
        @NotNull
        public Builder setUid(@Nullable PassportUid passportUid) {
            Uid uid;
            if (passportUid == null) {
                uid = null;
            } else {
                uid = Uid.Companion.fromPassportUid(passportUid);
            }
            this.uid = uid;
            return this;
        }
    }

    public static final class Companion {
        /**
         * The class loader is set before reading so the bundle can unmarshal this class and its
         * nested parcelables. A missing key and a stored null both end in an IllegalStateException
         * whose message is "Bundle has no SocialApplicationBindProperties".
         */
        @NotNull
        public final SocialApplicationBindProperties fromBundle(@NotNull Bundle bundle) {
            bundle.setClassLoader(ClassLoaderHolder.getClassLoader());
            SocialApplicationBindProperties socialApplicationBindProperties = (SocialApplicationBindProperties) bundle.getParcelable("passport-application-bind-properties");
            if (socialApplicationBindProperties != null) {
                return socialApplicationBindProperties;
            }
            StringBuilder builder = new StringBuilder("Bundle has no ");
            builder.append(SocialApplicationBindProperties.class.getSimpleName());
            throw new IllegalStateException(builder.toString());
        }

        /**
         * The marker argument is ignored; the shared Companion instance is created with null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    public SocialApplicationBindProperties(@NotNull AccountFilter accountFilter, @NotNull PassportTheme passportTheme, @Nullable Uid uid, @NotNull String str, @Nullable String str2) {
        this.filter = accountFilter;
        this.theme = passportTheme;
        this.uid = uid;
        this.applicationName = str;
        this.clientId = str2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares all five fields with null-tolerant equality, so two instances with equal values are
     * equal even when uid and client id are both null. The same reference short-circuits to true.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SocialApplicationBindProperties) {
                SocialApplicationBindProperties that = (SocialApplicationBindProperties) other;
                if (Intrinsics.areEqual(this.filter, that.filter) && Intrinsics.areEqual(this.theme, that.theme)
                        && Intrinsics.areEqual(this.uid, that.uid)
                        && Intrinsics.areEqual(this.applicationName, that.applicationName)
                        && Intrinsics.areEqual(this.clientId, that.clientId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the same five fields as equals, in declaration order, with multiplier 31 and 0 for
     * null. With field hashes f, t, u, a, c the result is (((f*31+t)*31+u)*31+a)*31+c, and int
     * overflow simply wraps.
     */
    @Override
    public int hashCode() {
        AccountFilter accountFilter = this.filter;
        int result = (accountFilter != null ? accountFilter.hashCode() : 0) * 31;
        PassportTheme passportTheme = this.theme;
        result = (result + (passportTheme != null ? passportTheme.hashCode() : 0)) * 31;
        Uid uid = this.uid;
        result = (result + (uid != null ? uid.hashCode() : 0)) * 31;
        String str = this.applicationName;
        result = (result + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.clientId;
        return result + (str2 != null ? str2.hashCode() : 0);
    }

    @NotNull
    public String getApplicationName() {
        return this.applicationName;
    }

    @Nullable
    public String getClientId() {
        return this.clientId;
    }

    @NotNull
    public AccountFilter getFilter() {
        return this.filter;
    }

    @NotNull
    public PassportTheme getTheme() {
        return this.theme;
    }

    @Nullable
    public Uid getUid() {
        return this.uid;
    }

    @NotNull
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("SocialApplicationBindProperties(filter=");
        builder.append(this.filter);
        builder.append(", theme=");
        builder.append(this.theme);
        builder.append(", uid=");
        builder.append(this.uid);
        builder.append(", applicationName=");
        builder.append(this.applicationName);
        builder.append(", clientId=");
        builder.append(this.clientId);
        builder.append(")");
        return builder.toString();
    }

    /**
     * The write order is filter, theme name, uid flag (1 present, 0 absent) followed by the uid,
     * application name, then client id. The flags argument is ignored, and nested writes pass 0.
     * The theme is stored by enum name, so renaming a constant breaks reading parcels written
     * earlier.
     */
    @Override
    public void writeToParcel(@NotNull Parcel parcel, int i) {
        this.filter.writeToParcel(parcel, 0);
        parcel.writeString(this.theme.name());
        Uid uid = this.uid;
        if (uid != null) {
            parcel.writeInt(1);
            uid.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.applicationName);
        parcel.writeString(this.clientId);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            // Java evaluates constructor arguments left to right, so the reads happen in exactly
            // the order writeToParcel wrote them. Reordering the arguments would misread the
            // parcel. PassportTheme.valueOf throws if the stored name matches no constant.
            return new SocialApplicationBindProperties((AccountFilter) AccountFilter.CREATOR.createFromParcel(parcel), PassportTheme.valueOf(parcel.readString()), parcel.readInt() != 0 ? (Uid) Uid.CREATOR.createFromParcel(parcel) : null, parcel.readString(), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            // Returns an array of the requested size with every element null, as
            // Parcelable.Creator requires.
            return new SocialApplicationBindProperties[i];
        }
    }
}
