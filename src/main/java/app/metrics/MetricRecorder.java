package app.metrics;

import com.yandex.pulse.histogram.CounterFactory;

import java.util.concurrent.TimeUnit;

/**
 * Records the app's timings in performance histograms, one per name: 1 ms to 1 min in 50 buckets.
 */
public final class MetricRecorder {
    public static final MetricRecorder INSTANCE = new MetricRecorder();

    private MetricRecorder() {
    }

    public void record(String name, MetricUnit unit, long value) {
        // The value is read in unit.timeUnit, so MICROSECONDS values are converted into this
        // millisecond range.
        CounterFactory.createTimesHistogram(name, 1, 60_000, TimeUnit.MILLISECONDS, 50).recordTime(value, unit.timeUnit);
    }
}
