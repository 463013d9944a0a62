/*
 * An immutable value describing one app entry: a package name, a display name and an icon bitmap.
 * Items compare equal by all three fields and travel between components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must keep the same order: package name, then name,
 * then bitmap.
 */
package com.yandex.passport.internal.ui.openwith;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class OpenWithItem implements Parcelable {

    public final String packageName;
    public final String name;
    public final Bitmap icon;

    public static final Parcelable.Creator CREATOR = new Creator();

    public final String getName() {
        return this.name;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final Bitmap getIcon() {
        return this.icon;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.packageName);
        parcel.writeString(this.name);
        // The bitmap is written in its own format with flag 0, and Bitmap.CREATOR reads it back in
        // Creator.
        this.icon.writeToParcel(parcel, 0);
    }

    public OpenWithItem(String str, String str2, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(str, "packageName");
        Intrinsics.checkNotNullParameter(str2, "name");
        Intrinsics.checkNotNullParameter(bitmap, "icon");
        this.packageName = str;
        this.name = str2;
        this.icon = bitmap;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OpenWithItem) {
                OpenWithItem other = (OpenWithItem) obj;
                // True only when the package name, the name and the icon are all equal under
                // areEqual.
                if (!Intrinsics.areEqual((Object) this.packageName, (Object) other.packageName) || !Intrinsics.areEqual((Object) this.name, (Object) other.name) || !Intrinsics.areEqual(this.icon, other.icon)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // If readString returns null, the constructor's null check throws, so a parcel missing
            // a string never yields an item.
            return new OpenWithItem(parcel.readString(), parcel.readString(), Bitmap.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final Object[] newArray(int i) {
            // Required by Parcelable; returns an array of length i with every slot null.
            return new OpenWithItem[i];
        }
    }

    @Override
    public int hashCode() {
        String str = this.packageName;
        int i = 0;
        // The hash combines as (packageName*31 + name)*31 + icon, with 0 for a null field. For
        // field hashes 1, 2 and 3 this gives (31+2)*31+3 = 1026, and equal items always give equal
        // hashes.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.name;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        Bitmap bitmap = this.icon;
        if (bitmap != null) {
            i = bitmap.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OpenWithItem(packageName=");
        sb.append(this.packageName);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", icon=");
        Bitmap bitmap = this.icon;
        // The icon part uses Bitmap's own toString.
        sb.append(bitmap);
        sb.append(")");
        return sb.toString();
    }
}
