/*
 * Parcelable pair of an id and an optional URL, with only the URL exposed. The parcel constructor
 * reads the int and then the string, in the order writeToParcel writes them, so both must change
 * together.
 */
package ru.yandex.metrica.model.tracker;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DeepLink implements Parcelable {

    /**
     * Android calls this to rebuild instances from a parcel and to allocate typed arrays of them.
     */
    public static final Creator<DeepLink> CREATOR = new Creator<DeepLink>() {
        @NonNull
        @Override
        public DeepLink createFromParcel(@NonNull Parcel in) {
            return new DeepLink(in);
        }

        @NonNull
        @Override
        public DeepLink[] newArray(int size) {
            return new DeepLink[size];
        }
    };

    private int id;
    @Nullable
    private String url;

    protected DeepLink(@NonNull final Parcel in) {
        id = in.readInt();
        url = in.readString();
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull final Parcel dest, final int flags) {
        dest.writeInt(id);
        dest.writeString(url);
    }
}
