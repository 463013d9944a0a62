/*
 * Records each process's private memory footprint, truncated to whole mebibytes, in a counts
 * histogram named by the base name plus ".PrivateMemoryFootprint". Histograms are created on first
 * use and cached per name.
 */
package com.yandex.pulse.process;

import androidx.collection.SimpleArrayMap;

import com.yandex.pulse.histogram.CounterFactory;
import com.yandex.pulse.histogram.Histogram;

/**
 * Records per-process private memory footprint.
 */
class PrivateMemoryRecorder {

    private static final int SCALING_UNIT = 1024 * 1024;  // 1Mb

    private final SimpleArrayMap<String, Histogram> histograms = new SimpleArrayMap<>();

    void recordPrivateMemory(String histogramBaseName, long memoryBytes) {
        String histogramName = histogramBaseName + ".PrivateMemoryFootprint";
        Histogram histogram = getHistogram(histogramName);

        // Integer division truncates, so 1.5 MiB records as 1 and anything under 1 MiB records as
        // 0.
        int bytesRescaled = (int) (memoryBytes / SCALING_UNIT);
        histogram.record(bytesRescaled);
    }

    private Histogram getHistogram(String histogramName) {
        Histogram histogram = histograms.get(histogramName);
        if (histogram == null) {
            // Counts from 1 to 4000 MiB in 100 buckets.
            histogram = CounterFactory.createCountsHistogram(histogramName, 1, 4000, 100);
            histograms.put(histogramName, histogram);
        }
        return histogram;
    }
}
