/*
 * Describes one platform target of a tracker: its type, an optional target URL id and an optional
 * deep link. Gson fills it from JSON, and it travels between Android components as a Parcelable.
 * writeToParcel and the parcel constructor both use the order id, type string, target URL id, deep
 * link.
 */
package ru.yandex.metrica.model.tracker;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class Platform implements Parcelable {

    public static final Creator<Platform> CREATOR = new Creator<Platform>() {
        @NonNull
        @Override
        public Platform createFromParcel(@NonNull Parcel in) {
            return new Platform(in);
        }

        @NonNull
        @Override
        public Platform[] newArray(int size) {
            return new Platform[size];
        }
    };

    private long id;
    /**
     * Parsed from the JSON "name" key into the enum; an unknown name leaves it null.
     */
    @Nullable
    @SerializedName("name")
    private PlatformType type;
    @Nullable
    @SerializedName("target_url_id")
    private Long targetUrlId;
    @Nullable
    @SerializedName("deep_link")
    private DeepLink deepLink;

    protected Platform(@NonNull final Parcel in) {
        id = in.readLong();
        // The type travels as its string value, and fromString gives null for null or unknown
        // text, so a missing type comes back as null.
        type = PlatformType.fromString(in.readString());
        // readValue returns the boxed Long or null that writeValue stored, which keeps a missing
        // id apart from zero.
        targetUrlId = (Long) in.readValue(Long.class.getClassLoader());
        // The nested deep link writes and reads itself through its own parcel methods and may be
        // null.
        deepLink = in.readParcelable(DeepLink.class.getClassLoader());
    }

    @Nullable
    public DeepLink getDeepLink() {
        return deepLink;
    }

    @Nullable
    public Long getTargetUrlId() {
        return targetUrlId;
    }

    @Nullable
    public PlatformType getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull final Parcel dest, final int flags) {
        dest.writeLong(id);
        // Writes the string value rather than the enum itself, with null written as null.
        dest.writeString(type == null ? null : type.getValue());
        dest.writeValue(targetUrlId);
        dest.writeParcelable(deepLink, flags);
    }
}
