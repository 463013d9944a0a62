/*
 * Records, for each of phone, name and password, how a lite-data flow treats that field, as one
 * Necessity per field that can cross processes as a Parcelable. writeToParcel stores each
 * constant's name() in the order phone, name, password. LiteDataNecessityCreator reads them back
 * in that same order through Necessity.valueOf, so the two must change together. EMPTY marks all
 * three fields NOT_USED.
 */
package com.yandex.passport.internal.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

public final class LiteDataNecessity implements Parcelable {
    public static final LiteDataNecessity EMPTY;
    public static final Parcelable.Creator CREATOR;
    public final Necessity phone;
    public final Necessity name;
    public final Necessity password;

    public final Necessity getName() {
        return this.name;
    }

    public final Necessity getPassword() {
        return this.password;
    }

    public final Necessity getPhone() {
        return this.phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // name() gives the constant name such as NOT_USED, not the lowercase value string, so the
        // parcel form differs from what Necessity.Companion.fromValue accepts.
        parcel.writeString(this.phone.name());
        parcel.writeString(this.name.name());
        parcel.writeString(this.password.name());
    }

    public LiteDataNecessity(Necessity phone, Necessity name, Necessity password) {
        this.phone = phone;
        this.name = name;
        this.password = password;
    }

    static {
        new Companion();
        Necessity necessity;
        // One NOT_USED constant fills all three slots, so EMPTY asks for none of the lite-data
        // fields.
        EMPTY = new LiteDataNecessity(necessity = Necessity.NOT_USED, necessity, necessity);
        CREATOR = new LiteDataNecessityCreator();
    }

    public static final class LiteDataNecessityCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            // valueOf throws IllegalArgumentException for a string that is no constant name, so a
            // parcel written in another order or with other constants fails here rather than
            // falling back to NOT_USED.
            return new LiteDataNecessity(Necessity.valueOf(parcel.readString()),
                    Necessity.valueOf(parcel.readString()),
                    Necessity.valueOf(parcel.readString()));
        }

        @Override
        public final Object[] newArray(int size) {
            return new LiteDataNecessity[size];
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
