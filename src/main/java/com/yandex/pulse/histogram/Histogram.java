package com.yandex.pulse.histogram;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Counts samples in buckets: bucket i holds the samples in [ranges[i], ranges[i + 1]). Samples
 * below 0 count as 0; the last bucket is open-ended. Made and shared by name through
 * CounterFactory.
 */
public class Histogram {
    private final String name;
    private final int[] ranges;
    /** Unit of a times histogram's samples, null for other histograms. */
    private final TimeUnit unit;
    private int[] counts;
    private long sum;

    Histogram(String name, int[] ranges, TimeUnit unit) {
        this.name = name;
        this.ranges = ranges;
        this.unit = unit;
        // One count per bucket; ranges carries the extra end of the last one.
        this.counts = new int[ranges.length - 1];
    }

    public String getName() {
        return name;
    }

    public void record(int sample) {
        addCount(sample, 1);
    }

    /** Converts the time to the histogram's unit first. */
    public void recordTime(long time, TimeUnit timeUnit) {
        // Only for times histograms: unit is null otherwise. The cap keeps the long from wrapping
        // when cast to int; such samples land in the last bucket.
        record((int) Math.min(unit.convert(time, timeUnit), Integer.MAX_VALUE - 1));
    }

    /** Adds count samples of the given value. */
    public synchronized void addCount(int sample, int count) {
        sample = Math.max(sample, 0);
        int index = Arrays.binarySearch(ranges, sample);
        // Not found: index = -(insertion point) - 1, and the bucket is the one before that point.
        index = index >= 0 ? Math.min(index, counts.length - 1) : -index - 2;
        counts[index] += count;
        // Multiplied as long so that large samples times count don't overflow int.
        sum += (long) sample * count;
    }

    /** The samples recorded since the previous call, which are then cleared. */
    synchronized HistogramSnapshot snapshotDelta() {
        HistogramSnapshot snapshot = new HistogramSnapshot(ranges, counts, sum);
        // A fresh array, so the snapshot keeps the old one and later records never touch it.
        counts = new int[counts.length];
        sum = 0;
        return snapshot;
    }
}
