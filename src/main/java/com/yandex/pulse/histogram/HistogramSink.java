/*
 * Forwards each histogram and its snapshot to the callback given at construction. onSnapshot is
 * package-private, so only this package delivers snapshots.
 */
package com.yandex.pulse.histogram;

/**
 * Receives histogram snapshots from MetricsRegistry.register.
 */
public class HistogramSink {
    public interface Callback {
        void onHistogram(Histogram histogram, HistogramSnapshot snapshot);
    }

    private final Callback callback;

    public HistogramSink(Callback callback) {
        this.callback = callback;
    }

    void onSnapshot(Histogram histogram, HistogramSnapshot snapshot) {
        callback.onHistogram(histogram, snapshot);
    }
}
