/*
 * Value object holding an environment, login, password and optional avatar URL in public final
 * fields, with value equality and Parcelable support. The constructor rejects null for the first
 * three fields, and the parcel is read positionally, so createFromParcel and writeToParcel must
 * keep the same order: environment, login, password, avatarUrl.
 */
package com.yandex.passport.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.account.Environment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserCredentials implements Parcelable {
    public final String avatarUrl;
    public final Environment environment;
    public final String login;
    public final String password;
    /**
     * Parcelable creator required by Android to rebuild instances; it is assigned in the static
     * block below.
     */
    public static final Parcelable.Creator CREATOR;

    static {
        // The Companion instance is created but not kept; only CREATOR is stored.
        new Companion(null);
        CREATOR = new UserCredentials.Creator();
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Reads fields in exactly the order writeToParcel writes them; if login or password
            // comes back null, the constructor's checks throw instead of producing a partial
            // object.
            return new UserCredentials((Environment) parcel.readParcelable(UserCredentials.class.getClassLoader()), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new UserCredentials[size];
        }
    }

    /**
     * avatarUrl alone is not passed to Intrinsics.checkNotNullParameter. equals and hashCode handle its null value.
     */
    public UserCredentials(Environment environment, String login, String password, String avatarUrl) {
        Intrinsics.checkNotNullParameter(environment, "environment");
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(password, "password");
        this.environment = environment;
        this.login = login;
        this.password = password;
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public Environment getEnvironment() {
        return this.environment;
    }

    public String getLogin() {
        return this.login;
    }

    public String getPassword() {
        return this.password;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    public boolean equals(Object obj) {
        // Identity short-circuits to true; otherwise all four fields must match, with avatarUrl
        // compared null-safely so two null URLs are equal.
        if (this != obj) {
            if (!(obj instanceof UserCredentials)) {
                return false;
            }
            UserCredentials userCredentials = (UserCredentials) obj;
            return Intrinsics.areEqual(this.environment, userCredentials.environment) && Intrinsics.areEqual((Object) this.login, (Object) userCredentials.login) && Intrinsics.areEqual((Object) this.password, (Object) userCredentials.password) && Intrinsics.areEqual((Object) this.avatarUrl, (Object) userCredentials.avatarUrl);
        }
        return true;
    }

    public int hashCode() {
        Environment environment = this.environment;
        // Standard 31-multiplier chain over the same four fields equals compares, so equal objects
        // hash alike; a null field adds 0, which in practice only happens for avatarUrl.
        int result = (environment != null ? environment.hashCode() : 0) * 31;
        String login = this.login;
        int result2 = (result + (login != null ? login.hashCode() : 0)) * 31;
        String password = this.password;
        int result3 = (result2 + (password != null ? password.hashCode() : 0)) * 31;
        String avatarUrl = this.avatarUrl;
        return result3 + (avatarUrl != null ? avatarUrl.hashCode() : 0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UserCredentials(environment=");
        sb.append(this.environment);
        sb.append(", login=");
        sb.append(this.login);
        sb.append(", password=");
        sb.append(this.password);
        sb.append(", avatarUrl=");
        sb.append(this.avatarUrl);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The environment is written as a nested Parcelable and the strings follow; changing this
        // order breaks reading in createFromParcel.
        parcel.writeParcelable(this.environment, flags);
        parcel.writeString(this.login);
        parcel.writeString(this.password);
        parcel.writeString(this.avatarUrl);
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }

    }
}
