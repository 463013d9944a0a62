/*
 * Turns a page of trackers into the comma-joined id string and indexes metric replies by tracking
 * id so that each tracker can look up its own. The two methods share no state.
 */
package ru.yandex.metrica.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.yandex.metrica.model.tracker.TrackerMetricResponse;
import ru.yandex.metrica.model.tracker.TrackerResponse;

/**
 * Joins a page of trackers with the metrics request made for it.
 */
public final class TrackerUtils {

    /**
     * Only static helpers, so no instances.
     */
    private TrackerUtils() {
    }

    /**
     * The tracking ids of the page, comma-joined: "458761002,458761003".
     */
    @NonNull
    public static String joinTrackerIds(@NonNull List<TrackerResponse> trackers) {
        // Keeps the page's order; an empty list joins to an empty string.
        List<String> ids = new ArrayList<>(trackers.size());
        for (TrackerResponse tracker : trackers) {
            ids.add(tracker.getId());
        }
        return TextUtils.join(",", ids);
    }

    @NonNull
    public static Map<String, TrackerMetricResponse> metricResponsesById(@NonNull List<TrackerMetricResponse> metrics) {
        // A later reply with the same tracking id replaces the earlier one, and a tracker with no
        // reply gets null on lookup.
        Map<String, TrackerMetricResponse> result = new HashMap<>(metrics.size());
        for (TrackerMetricResponse metric : metrics) {
            result.put(metric.getTrackingId(), metric);
        }
        return result;
    }
}
