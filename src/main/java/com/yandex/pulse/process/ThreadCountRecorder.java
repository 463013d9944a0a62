/*
 * Records each process's thread count in a counts histogram named by the base name plus
 * ".ThreadCount". Histograms are created on first use of a name and cached.
 */
package com.yandex.pulse.process;

import androidx.collection.SimpleArrayMap;

import com.yandex.pulse.histogram.CounterFactory;
import com.yandex.pulse.histogram.Histogram;

class ThreadCountRecorder {

    private final SimpleArrayMap<String, Histogram> histograms = new SimpleArrayMap<>();

    void recordThreadCount(String histogramBaseName, int threads) {
        String histogramName = histogramBaseName + ".ThreadCount";
        Histogram histogram = getHistogram(histogramName);
        histogram.record(threads);
    }

    private Histogram getHistogram(String histogramName) {
        Histogram histogram = histograms.get(histogramName);
        if (histogram == null) {
            // Counts from 1 to 300 threads in 50 buckets.
            histogram = CounterFactory.createCountsHistogram(histogramName, 1, 300, 50);
            histograms.put(histogramName, histogram);
        }
        return histogram;
    }
}
