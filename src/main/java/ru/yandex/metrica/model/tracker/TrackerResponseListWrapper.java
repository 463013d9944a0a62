/*
 * Holds one list response: the tracker entries under campaigns, plus the total_rows count reported
 * with them.
 */
package ru.yandex.metrica.model.tracker;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class TrackerResponseListWrapper {
    @SerializedName("total_rows")
    private long total;
    /**
     * Starts as an empty list, so the getter gives an empty list rather than null when campaigns
     * is absent.
     */
    @SerializedName("campaigns")
    @NonNull
    private List<TrackerResponse> trackerResponses = Collections.emptyList();

    @NonNull
    public List<TrackerResponse> getTrackerResponses() {
        return trackerResponses;
    }

    public long getTotal() {
        return total;
    }
}
