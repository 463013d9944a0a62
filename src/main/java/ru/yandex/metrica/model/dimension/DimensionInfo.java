/*
 * Holds the fields of one dimension value and moves across Android parcels as a single JSON
 * string. writeToParcel serializes the whole object through the shared Gson instance, and CREATOR
 * parses that string back, so every field Gson writes survives the round trip without per-field
 * parcel code.
 */
package ru.yandex.metrica.model.dimension;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Map;

import ru.yandex.metrica.network.GsonHolder;

@SuppressWarnings("PMD.ImmutableField")
public class DimensionInfo implements Parcelable {
    public static final Parcelable.Creator<DimensionInfo> CREATOR = new Parcelable.Creator<DimensionInfo>() {
        @Override
        @NonNull
        public DimensionInfo createFromParcel(@NonNull Parcel inParcel) {
            // Reads the one string that writeToParcel wrote, and reading anything else first would
            // hand the wrong data to the JSON parser.
            String json = inParcel.readString();
            return GsonHolder.getInstance().getGson().fromJson(json, DimensionInfo.class);
        }

        @Override
        @NonNull
        public DimensionInfo[] newArray(int size) {
            return new DimensionInfo[size];
        }
    };
    @Nullable
    private String id;
    @Nullable
    private ArrayList<Map<String, String>> idsMap;
    @Nullable
    private String isoName;
    @Nullable
    private String name;
    @Nullable
    private ArrayList<String> namesList;
    @Nullable
    private String url;

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public ArrayList<Map<String, String>> getIdsMap() {
        return idsMap;
    }

    @Nullable
    public String getIsoName() {
        return isoName;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public ArrayList<String> getNamesList() {
        return namesList;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public void setId(@Nullable String id) {
        this.id = id;
    }

    public void setIdsMap(@Nullable ArrayList<Map<String, String>> idsMap) {
        this.idsMap = idsMap;
    }

    public void setIsoName(@Nullable String isoName) {
        this.isoName = isoName;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public void setNamesList(@Nullable ArrayList<String> namesList) {
        this.namesList = namesList;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field needs no change here, since Gson serializes the object's fields by
        // reflection, and the flags argument is ignored.
        dest.writeString(GsonHolder.getInstance().getGson().toJson(this));
    }
}
