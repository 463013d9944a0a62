/*
 * Identifies a user by an environment and a positive number, and converts that pair to and from an
 * "env:value" string, a Bundle entry and a parcel. Every UidFactory path, parcel reads included,
 * ends in the constructor, so the positive-value check always runs. fromUidValue infers the
 * environment from the numeric range.
 */
package com.yandex.passport.account;

import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFormatException;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.yandex.passport.api.PassportUid;
import com.yandex.passport.support.misc.ClassLoaderHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class Uid implements PassportUid, Parcelable {
    public static final UidFactory factory = new UidFactory(null);

    /**
     * The same instance as factory, under a second name.
     */
    public static final UidFactory Companion = factory;

    public final Environment environment;
    public final long value;

    @VisibleForTesting
    public Uid(Environment environment, long value) {
        this.environment = environment;
        this.value = value;

        // Checked after the fields are set; zero or a negative value throws
        // IllegalArgumentException, including on parcel reads.
        if (value <= 0)
            throw new IllegalArgumentException("uid value must be a positive number");
    }

    public final boolean isNewFormat() {
        // Values at or above this threshold count as the new format; the threshold value itself
        // does too.
        return getValue() >= 1130_0000_0000_0000L;
    }

    public final String toSerialized() {
        // Example: an environment whose integer is 1 with value 123 gives "1:123", the form
        // fromSerialized parses.
        return String.valueOf(getEnvironment().getInteger()) + ':' + String.valueOf(getValue());
    }

    @Override
    public long getValue() {
        return value;
    }

    public final String serialize() {
        return toSerialized();
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // The key "passport-uid" must match the one readFromBundle reads.
        bundle.putParcelable("passport-uid", this);
        return bundle;
    }

    @Override
    public Environment getEnvironment() {
        return environment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof Uid && Intrinsics.areEqual(environment, ((Uid) other).environment) && value == ((Uid) other).value;
    }

    @Override
    public int hashCode() {
        return (environment != null ? environment.hashCode() : 0) * 31 + Long.hashCode(value);
    }

    @Override
    public String toString() {
        return "Uid(environment=" + environment + ", value=" + value + ")";
    }

    public static final Parcelable.Creator CREATOR = new UidCreator();

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // The environment is written before the value, and createFromParcel reads them in that
        // order.
        parcel.writeParcelable(environment, flags);
            parcel.writeLong(value);
    }

    public static final class UidCreator implements Parcelable.Creator<Uid> {
        @Override
        public final Uid createFromParcel(@NonNull Parcel in) {
            // Uses Uid's class loader to resolve the Environment parcelable.
            return new Uid((Environment) in.readParcelable(Uid.class.getClassLoader()), in.readLong());
        }

        @Override
        public final Uid[] newArray(int size) {
            return new Uid[size];
        }
    }

    public static final class UidFactory {
        public UidFactory(DefaultConstructorMarker marker) {
        }

        public final Uid create(Environment environment, long uidValue) {
            return new Uid(environment, uidValue);
        }

        public final Uid from(Environment environment, long uidValue) {
            return create(environment, uidValue);
        }

        public final Uid from(PassportUid other) {
            return fromPassportUid(other);
        }

        public final Uid from(String serialized) {
            return fromSerialized(serialized);
        }

        public final Uid fromLong(long uidValue) {
            return fromUidValue(uidValue);
        }

        public final Uid deserialize(String serialized) {
            return fromSerialized(serialized);
        }

        public final Uid fromBundle(Bundle bundle) {
            return readFromBundle(bundle);
        }

        public final Uid fromSerialized(String toParse) {
            // Only the first colon splits the string.
            int colonIndex = StringsKt.indexOf(toParse, ':', 0, false);
            // Rejects a missing colon (index -1), an empty environment part (index 0) and an empty
            // value part. Example: "1:123" splits into "1" and 123, while ":5" and "1:" both
            // return null.
            if (1 <= colonIndex && colonIndex != toParse.length() - 1) {
                String substring = toParse.substring(0, colonIndex);
                String substring2 = toParse.substring(colonIndex + 1);
				long parsedValue;
				try {
                    // "1:2:3" leaves "2:3", which fails to parse and returns null, as do values of
                    // zero or below, so bad input returns null instead of reaching the
                    // constructor's exception.
                    parsedValue = Long.parseLong(substring2);
                    if (parsedValue <= 0) {
                        return null;
                    }
                } catch (NumberFormatException e) {
                    return null;
                }
                return this.create(Environment.from(substring), parsedValue);
            }
            return null;
        }

        public final Uid fromUidValue(long uidValue) {
            Environment environment;
            // Only these two ranges pick a team environment; every other value, including those
            // between the ranges, maps to PRODUCTION. Example: 1125_0000_0000_0000 gives
            // TEAM_PRODUCTION.
            if (1100_0000_0000_0000L <= uidValue && 1109_9999_9999_9999L >= uidValue) {
                environment = Environment.TEAM_TESTING;
            } else if (1120_0000_0000_0000L <= uidValue && 1129_9999_9999_9999L >= uidValue) {
                environment = Environment.TEAM_PRODUCTION;
            } else {
                environment = Environment.PRODUCTION;
            }
            return this.create(environment, uidValue);
        }

        public final Uid fromPassportUid(PassportUid other) {
            Environment environment = Environment.from(other.getEnvironment());
            long value = other.getValue();
            return this.create(environment, value);
        }

        public final Uid readFromBundle(Bundle bundle) {
            // Sets the class loader before reading so the Uid parcelable can be resolved when the
            // bundle is unparcelled.
            bundle.setClassLoader(ClassLoaderHolder.getClassLoader());
            return (Uid) bundle.getParcelable("passport-uid");
        }

        public final Uid requireFromBundle(Bundle bundle) {
            Uid uid = this.readFromBundle(bundle);
            // Unlike readFromBundle, a missing entry throws ParcelFormatException instead of
            // returning null.
            if (uid == null) {
                throw new ParcelFormatException("Invalid parcelable " + Uid.class.getSimpleName() + " in the bundle");
            }
            return uid;
        }
    }
}
