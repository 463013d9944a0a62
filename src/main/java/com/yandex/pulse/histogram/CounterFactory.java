package com.yandex.pulse.histogram;

import java.util.concurrent.TimeUnit;

/**
 * Makes histograms, or returns the one already registered under the name. Bucket 0 holds the values
 * below min and the last bucket those from max on; exponential buckets grow by an even ratio in
 * between, linear ones by one.
 */
public final class CounterFactory {
    private CounterFactory() {
    }

    public static Histogram createTimesHistogram(String name, long min, long max, TimeUnit unit, int bucketCount) {
        // When the name is already registered, the existing histogram is returned and these bounds
        // are ignored.
        return MetricsRegistry.add(new Histogram(name, exponentialRanges((int) min, (int) max, bucketCount), unit));
    }

    public static Histogram createCountsHistogram(String name, int min, int max, int bucketCount) {
        return MetricsRegistry.add(new Histogram(name, exponentialRanges(min, max, bucketCount), null));
    }

    /** One bucket for each value from 0 to max. */
    public static Histogram createLinearHistogram(String name, int max) {
        // Example: max 3 gives ranges [0, 1, 2, 3, MAX_VALUE], which are buckets 0, 1, 2 and 3 and
        // above.
        return MetricsRegistry.add(new Histogram(name, linearRanges(1, max, max + 1), null));
    }

    /** For values 0 to boundary - 1, each in its own bucket. */
    public static Histogram create(String name, int boundary) {
        return createLinearHistogram(name, boundary);
    }

    private static int[] exponentialRanges(int min, int max, int bucketCount) {
        int[] ranges = new int[bucketCount + 1];
        // ranges[0] stays 0, so bucket 0 holds the values from 0 up to min.
        ranges[1] = min;
        ranges[bucketCount] = Integer.MAX_VALUE;
        double logMax = Math.log(max);
        int current = min;
        for (int i = 2; i < bucketCount; i++) {
            double logCurrent = Math.log(current);
            // Each step spreads the remaining log distance evenly over the buckets still left.
            // Example: min 1, max 100, 5 buckets give [0, 1, 5, 22, 100, MAX_VALUE].
            int next = (int) Math.round(Math.exp(logCurrent + (logMax - logCurrent) / (bucketCount - i)));
            // When rounding would repeat or go back, the value moves up by one, so ranges stay
            // strictly increasing.
            current = next > current ? next : current + 1;
            ranges[i] = current;
        }
        return ranges;
    }

    private static int[] linearRanges(int min, int max, int bucketCount) {
        int[] ranges = new int[bucketCount + 1];
        ranges[bucketCount] = Integer.MAX_VALUE;
        for (int i = 1; i < bucketCount; i++) {
            // Places min at ranges[1] and max at ranges[bucketCount - 1], evenly in between.
            ranges[i] = (int) Math.round(((double) min * (bucketCount - 1 - i) + (double) max * (i - 1)) / (bucketCount - 2));
        }
        return ranges;
    }
}
