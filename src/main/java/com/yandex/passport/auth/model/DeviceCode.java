/*
 * Carries five values, a device code, a user code, a verification URL and two integer timings, as
 * an immutable Parcelable value. toBundle stores it under the key "device-code". The platform
 * rebuilds it through CREATOR, which reads the three strings and two ints in exactly the order
 * writeToParcel writes them.
 */
package com.yandex.passport.auth.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Параметры для авторизации по QR коду.
 */
public final class DeviceCode implements Parcelable {
    public static final Parcelable.Creator CREATOR;
    public final String deviceCode;
    public final int expiresIn;
    public final int interval;
    public final String userCode;
    public final String verificationUrl;

    static {
        new Companion();
        CREATOR = new ParcelableCreator();
    }

    public DeviceCode(String deviceCode, String userCode, String verificationUrl, int interval, int expiresIn) {
        this.deviceCode = deviceCode;
        this.userCode = userCode;
        this.verificationUrl = verificationUrl;
        this.interval = interval;
        this.expiresIn = expiresIn;
    }

    public static final class ParcelableCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            // Constructor arguments are evaluated left to right, so the reads run deviceCode,
            // userCode, verificationUrl, interval, expiresIn, matching writeToParcel; swapping two
            // reads of the same type would mix up fields without any error.
            return new DeviceCode(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt());
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            return new DeviceCode[i];
        }
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Code that reads this Bundle has to use the same "device-code" key with getParcelable.
        bundle.putParcelable("device-code", this);
        return bundle;
    }


    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DeviceCode) {
                DeviceCode deviceCode2 = (DeviceCode) other;
                // All five fields take part: strings go through Objects.equals, so null matches
                // null, and the ints are compared directly.
                if (!Objects.equals(this.deviceCode, deviceCode2.deviceCode) || !Objects.equals(this.userCode, deviceCode2.userCode) || !Objects.equals(this.verificationUrl, deviceCode2.verificationUrl) || this.interval != deviceCode2.interval || this.expiresIn != deviceCode2.expiresIn) {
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
        String str = this.deviceCode;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.userCode;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.verificationUrl;
        if (str3 != null) {
            i = str3.hashCode();
        }
        // Each step multiplies the running hash by 31 and adds the next field, with null strings
        // as 0; with all strings null, interval 5 and expiresIn 300 the result is (0*31+5)*31+300
        // = 455.
        return ((((hashCode2 + i) * 31) + this.interval) * 31) + this.expiresIn;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DeviceCode(deviceCode=");
        sb.append(this.deviceCode);
        sb.append(", userCode=");
        sb.append(this.userCode);
        sb.append(", verificationUrl=");
        sb.append(this.verificationUrl);
        sb.append(", interval=");
        sb.append(this.interval);
        sb.append(", expiresIn=");
        sb.append(this.expiresIn);
        sb.append(")");
        return sb.toString();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.deviceCode);
        parcel.writeString(this.userCode);
        parcel.writeString(this.verificationUrl);
        parcel.writeInt(this.interval);
        // This order is the layout ParcelableCreator reads back, so a new field has to go at the
        // same position on both sides.
        parcel.writeInt(this.expiresIn);
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
