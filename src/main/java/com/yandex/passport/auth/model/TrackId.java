/*
 * Immutable track identifier made of a value string, an Environment and an optional display name.
 * writeToParcel writes the three fields in a fixed order, and TrackIdCreator reads them back in
 * that order to rebuild an instance. Companion.fromBundle reads an instance stored as a Parcelable
 * under the key "track_id". Equality, hashing and the string form cover all three fields.
 */
package com.yandex.passport.auth.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.account.Environment;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TrackId implements Parcelable {

    /**
     * Shared holder through which callers reach fromBundle.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel, so it must
     * keep the name CREATOR.
     */
    public static final Parcelable.Creator CREATOR = new TrackIdCreator();

    @NotNull
    public final String value;

    @NotNull
    public final Environment environment;

    @Nullable
    public final String displayName;

    @NotNull
    public String getValue() {
        return this.value;
    }

    @NotNull
    public Environment getEnvironment() {
        return this.environment;
    }

    @Nullable
    public String getDisplayName() {
        return this.displayName;
    }

    public TrackId(@NotNull String value, @NotNull Environment environment, @Nullable String displayName) {
        this.value = value;
        this.environment = environment;
        this.displayName = displayName;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The order value, environment, displayName must match the reads in createFromParcel. Swapping
     * two writes would put each string into the other's field after unparcelling. The environment
     * is written as a nested parcelable with the same flags.
     */
    public void writeToParcel(@NotNull Parcel parcel, int i) {
        parcel.writeString(this.value);
        parcel.writeParcelable(this.environment, i);
        parcel.writeString(this.displayName);
    }


    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof TrackId) {
                TrackId another = (TrackId) other;
                if (Objects.equals((Object) this.value, (Object) another.value) && Objects.equals((Object) this.environment, (Object) another.environment) && Objects.equals((Object) this.displayName, (Object) another.displayName)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String text = this.value;
        int result = text != null ? text.hashCode() : 0;
        Environment environment = this.environment;
        // Same 31-multiplier scheme as the other models, with nulls counting as 0. For example,
        // three null fields hash to 0.
        result = result * 31 + (environment != null ? environment.hashCode() : 0);
        text = this.displayName;
        return result * 31 + (text != null ? text.hashCode() : 0);
    }

    @NotNull
    public String toString() {
        return "TrackId(value=" + this.value + ", environment=" + this.environment + ", displayName=" + this.displayName + ")";
    }


    public static final class TrackIdCreator implements Parcelable.Creator {

        @NotNull
        public final Object createFromParcel(@NotNull Parcel in) {
            // The two readString calls and the readParcelable call come back in write order.
            // TrackId's class loader is passed so that the Environment class can be found when the
            // parcel is unpacked in another context.
            return new TrackId(in.readString(), (Environment) in.readParcelable(TrackId.class.getClassLoader()), in.readString());
        }

        @NotNull
        public final Object[] newArray(int i) {
            // Returns an array of the requested size filled with nulls, which Parcel uses when it
            // reads arrays of TrackId.
            return new TrackId[i];
        }
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {}

        /**
         * Extracts {@link TrackId} from given <var>bundle</var>
         *
         * @param bundle not null
         * @return {@link TrackId}
         * @throws NullPointerException if the bundle holds no track id
         */
        @NotNull
        public final TrackId fromBundle(@NotNull Bundle bundle) {

            // getParcelable returns null when the key is absent, which leads to the
            // NullPointerException below. A value of another type stored under this key fails
            // later, at the cast.
            Parcelable parcelable = bundle.getParcelable("track_id");

            if (parcelable == null) {
                throw new NullPointerException();
            }
            return (TrackId) parcelable;
        }
    }
}
