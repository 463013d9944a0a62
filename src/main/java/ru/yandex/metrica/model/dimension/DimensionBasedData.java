/*
 * Maps dimension names to DimensionInfo values and reads them back as strings, integers or dates.
 * The public constructor pairs each name with the wrapper's dimension by position. The parcel path
 * writes the count and then each key with its DimensionInfo, and the private constructor reads
 * them back in that same order. Each accessor looks up one key and reads a single field from the
 * entry it finds.
 */
package ru.yandex.metrica.model.dimension;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.yandex.metrica.App;
import ru.yandex.metrica.format.DateFormatter;

public class DimensionBasedData implements Parcelable {
    public static final Creator<DimensionBasedData> CREATOR = new Creator<DimensionBasedData>() {
        @Override
        public DimensionBasedData createFromParcel(Parcel in) {
            return new DimensionBasedData(in);
        }

        @Override
        public DimensionBasedData[] newArray(int size) {
            return new DimensionBasedData[size];
        }
    };

    private long specId;

    /**
     * Keyed by the names passed to the constructor, so a repeated name keeps only the last
     * dimension put under it.
     */
    private Map<String, DimensionInfo> dimensionMap = new HashMap<String, DimensionInfo>();


    public DimensionInfo get(String parentKey) {
        return dimensionMap.get(parentKey);
    }

    public String getId(String parentKey) {
        DimensionInfo dimensionInfo = dimensionMap.get(parentKey);
        return dimensionInfo == null ? null : dimensionInfo.getId();
    }

    public ArrayList<Map<String, String>> getIdsMapList(String parentKey) {
        DimensionInfo dimensionInfo = dimensionMap.get(parentKey);
        return dimensionInfo.getIdsMap();
    }

    public String getName(String parentKey) {
        DimensionInfo dimensionInfo = dimensionMap.get(parentKey);
        return dimensionInfo == null ? null : dimensionInfo.getName();
    }

    @Nullable
    public Date getNameAsDate(@NonNull String parentKey) {
        // Parses the name using the time zone from App.getTimeZone(), and getNameAsDatetime does
        // the same with the date-time parser.
        return DateFormatter.parseIsoDate(getName(parentKey), App.getTimeZone());
    }

    @Nullable
    public Date getNameAsDatetime(@NonNull String parentKey) {
        return DateFormatter.parseIsoDateTime(getName(parentKey), App.getTimeZone());
    }

    public Integer getNameAsInt(String parentKey) {
        Integer intValue = null;
        String name = getName(parentKey);
        if (name != null) {
            // A null name gives null, but a non-numeric name such as "12a" makes Integer.parseInt
            // throw NumberFormatException.
            intValue = Integer.parseInt(name);
        }
        return intValue;
    }

    public ArrayList<String> getNamesList(String parentKey) {
        DimensionInfo dimensionInfo = dimensionMap.get(parentKey);
        return dimensionInfo.getNamesList();
    }

    public long getSpecId() {
        return specId;
    }

    public String getUrl(String parentKey) {
        DimensionInfo dimensionInfo = dimensionMap.get(parentKey);
        return dimensionInfo == null ? null : dimensionInfo.getUrl();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setSpecId(long specId) {
        this.specId = specId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The count goes first so the reading constructor knows how many key and value pairs
        // follow.
        dest.writeInt(dimensionMap.size());
        for (Map.Entry<String, DimensionInfo> entry : dimensionMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), 0);
        }
    }

    public DimensionBasedData(List<String> dimensionNames, DimensionListWrapper dimensionListWrapper) {
        // Entry i of dimensionNames names the dimension at index i in the wrapper, so the wrapper
        // list must be at least as long as the names list.
        for (int i = 0; i < dimensionNames.size(); i++) {
            dimensionMap.put(dimensionNames.get(i),
                    dimensionListWrapper.getDimensions().get(i));
        }
    }

    private DimensionBasedData(Parcel in) {
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            dimensionMap.put(in.readString(),
                            (DimensionInfo) in.readParcelable(DimensionInfo.class.getClassLoader()));
        }
    }
}
