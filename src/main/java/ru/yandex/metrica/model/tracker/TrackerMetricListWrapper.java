/*
 * Wraps a list of tracker metrics; the list starts empty, so it is not null before any list is
 * assigned.
 */
package ru.yandex.metrica.model.tracker;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

public class TrackerMetricListWrapper {
    @NonNull
    private List<TrackerMetricResponse> metrics = Collections.emptyList();

    @NonNull
    public List<TrackerMetricResponse> getMetrics() {
        return metrics;
    }
}
