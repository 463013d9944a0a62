package com.yandex.pulse.histogram;

/**
 * Samples of one histogram at one moment.
 */
public class HistogramSnapshot {
    private final int[] ranges;
    private final int[] counts;
    private final long sum;

    HistogramSnapshot(int[] ranges, int[] counts, long sum) {
        // Arrays are kept as given; Histogram hands over ones it no longer writes.
        this.ranges = ranges;
        this.counts = counts;
        this.sum = sum;
    }

    /** Sum of all sample values. */
    public long getBaseValue() {
        return sum;
    }

    /** Number of samples. */
    public long getCount() {
        // Summed as long so many full buckets cannot overflow int.
        long count = 0;
        for (int bucketCount : counts) {
            count += bucketCount;
        }
        return count;
    }

    /** Iterates over the buckets that hold samples. */
    public BucketIterator iterator() {
        return new BucketIterator(ranges, counts);
    }
}
