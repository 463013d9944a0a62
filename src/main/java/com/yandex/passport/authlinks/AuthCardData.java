/*
 * Two Parcelable value classes share one abstract parent: one holds a Uri and a Uid, the other
 * holds only a Uri. Each writes its fields to a Parcel in a fixed order, and its nested Creator
 * reads them back in that same order, so writeToParcel and createFromParcel must always change
 * together. equals and hashCode compare field by field, and a null field counts as equal to
 * another null field.
 */
package com.yandex.passport.authlinks;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.account.Uid;

import kotlin.jvm.internal.Intrinsics;

public abstract class AuthCardData implements Parcelable {

    public static final class ShowAuthCodeCardData extends AuthCardData {

        /**
         * The Android Parcelable framework looks this field up by name to rebuild instances, so it
         * must stay public, static and named CREATOR.
         */
        public static final Parcelable.Creator CREATOR = new Creator();

        public final Uri uri;

        public final Uid uid;

        public ShowAuthCodeCardData(Uri uri, Uid uid) {
            this.uri = uri;
            this.uid = uid;
        }

        public final Uri getUri() {
            return uri;
        }

        public final Uid getUid() {
            return uid;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof ShowAuthCodeCardData) {
                    ShowAuthCodeCardData other = (ShowAuthCodeCardData) o;
                    // Two instances are equal when both uri and uid match; Intrinsics.areEqual
                    // lets either side be null.
                    return Intrinsics.areEqual(this.uri, other.uri) && Intrinsics.areEqual(this.uid, other.uid);
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            Uri uri = this.uri;
            // Combines the two hashes as uri * 31 + uid, using 0 for a null field; for example, a
            // null uri and a uid hashing to 5 give 0 * 31 + 5 = 5.
            int result = (uri != null ? uri.hashCode() : 0) * 31;
            Uid uid = this.uid;
            return result + (uid != null ? uid.hashCode() : 0);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("ShowAuthCodeCardData(uri=");
            sb.append(uri);
            sb.append(", uid=");
            sb.append(uid);
            sb.append(")");
            return sb.toString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeParcelable(uri, i);
            // The uid is written right after the Uri, with flags 0; Creator reads the Uri first
            // and then the Uid, matching this order.
            uid.writeToParcel(parcel, 0);
        }

        public static final class Creator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel in) {
                // Passing this class's loader lets readParcelable resolve the Uri class.
                return new ShowAuthCodeCardData((Uri) in.readParcelable(ShowAuthCodeCardData.class.getClassLoader()),
                        (Uid) Uid.CREATOR.createFromParcel(in));
            }

            @Override
            public final Object[] newArray(int i) {
                return new ShowAuthCodeCardData[i];
            }
        }
    }

    public AuthCardData() {

    }

    /**
     * Follows the same pattern with only a Uri, so its hash is the Uri's hash, or 0 when the Uri
     * is null.
     */
    public static final class AuthQrCardData extends AuthCardData {

        public static final Parcelable.Creator CREATOR = new Creator();

        public final Uri uri;

        public AuthQrCardData(Uri uri) {
            this.uri = uri;
        }

        public final Uri getUri() {
            return uri;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof AuthQrCardData) {
                    return Intrinsics.areEqual(this.uri, ((AuthQrCardData) o).uri);
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            Uri uri = this.uri;
            return uri != null ? uri.hashCode() : 0;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("AuthQrCardData(uri=");
            sb.append(uri);
            sb.append(")");
            return sb.toString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeParcelable(uri, i);
        }

        public static final class Creator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel in) {
                // Reads back the single Uri that writeToParcel wrote.
                return new AuthQrCardData((Uri) in.readParcelable(AuthQrCardData.class.getClassLoader()));
            }

            @Override
            public final Object[] newArray(int i) {
                return new AuthQrCardData[i];
            }
        }
    }
}
