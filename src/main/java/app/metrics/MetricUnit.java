package app.metrics;

import java.util.concurrent.TimeUnit;

/**
 * Unit of a recorded value.
 */
public enum MetricUnit {
    MICROSECONDS(TimeUnit.MICROSECONDS);

    /**
     * The java.util.concurrent unit that MetricRecorder passes to the histogram.
     */
    final TimeUnit timeUnit;

    MetricUnit(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
    }
}
