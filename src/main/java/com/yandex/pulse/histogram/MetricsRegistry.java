package com.yandex.pulse.histogram;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * All histograms of the process, by name.
 */
public final class MetricsRegistry {
    /**
     * Linked map, so register visits histograms in the order they were added.
     */
    private static final Map<String, Histogram> histograms = new LinkedHashMap<>();

    private MetricsRegistry() {
    }

    /** Returns the histogram already registered under the same name, if any. */
    static synchronized Histogram add(Histogram histogram) {
        // A second histogram under a taken name is dropped, whatever its buckets or unit.
        Histogram existing = histograms.get(histogram.getName());
        if (existing != null) {
            return existing;
        }
        histograms.put(histogram.getName(), histogram);
        return histogram;
    }

    /**
     * Hands the sink, at once, the samples each histogram recorded since the previous call;
     * histograms without new samples are skipped.
     */
    public static void register(HistogramSink sink) {
        ArrayList<Histogram> all;
        synchronized (MetricsRegistry.class) {
            // Copied under the lock so adds during the walk don't disturb it; each snapshot then
            // takes only its own histogram's lock.
            all = new ArrayList<>(histograms.values());
        }
        for (Histogram histogram : all) {
            HistogramSnapshot snapshot = histogram.snapshotDelta();
            if (snapshot.getCount() > 0) {
                sink.onSnapshot(histogram, snapshot);
            }
        }
    }
}
