/*
 * Carries either a pair of strings with a timestamp or a single extra string, and moves across
 * processes as a Parcelable. Each public constructor fills one shape and leaves the other fields
 * null or 0, while the Parcel constructor restores all four fields. writeToParcel and the Parcel
 * constructor use the order first, second, timestamp, extra, which must match. CREATOR hands
 * reading to PassportParcelDataCreator.
 */
package com.yandex.passport.internal.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PassportParcelData implements Parcelable{

    @Nullable
    public final String first;

    @Nullable
    public final String second;

    public final long timestamp;

    @Nullable
    public final String extra;


    public PassportParcelData(@NonNull String first, @NonNull String second, long timestamp)
    {
        this.first = first;
        this.second = second;
        this.timestamp = timestamp;
        // The unused extra is still written to the parcel, as a null string, and the Parcel
        // constructor reads it back as null.
        this.extra = null;
    }

    public PassportParcelData(@NonNull String extra)
    {
        this.extra = extra;
        this.first = null;
        this.second = null;
        // In this shape the timestamp is 0 and first and second are null, which tells it apart
        // from the pair shape after a round trip.
        this.timestamp = 0L;
    }

    public PassportParcelData(@NonNull Parcel in) {
        first = in.readString();
        second = in.readString();
        timestamp = in.readLong();
        extra = in.readString();
    }

    public static final Creator<PassportParcelData> CREATOR = new PassportParcelDataCreator();

    @Nullable
    public String getFirst()
    {
        return first;
    }

    @Nullable
    public String getExtra()
    {
        return extra;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    @Nullable
    public String getSecond()
    {
        return second;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags)
    {
        dest.writeString(this.first);
        dest.writeString(this.second);
        dest.writeLong(this.timestamp);
        dest.writeString(this.extra);
    }
}
