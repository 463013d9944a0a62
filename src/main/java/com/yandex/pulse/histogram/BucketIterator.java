package com.yandex.pulse.histogram;

/**
 * Walks the non-empty buckets of a snapshot in ascending order.
 */
public class BucketIterator {
    private final int[] ranges;
    private final int[] counts;
    /**
     * Starts at -1 so that the constructor's next() lands on the first non-empty bucket.
     */
    private int index = -1;

    BucketIterator(int[] ranges, int[] counts) {
        this.ranges = ranges;
        this.counts = counts;
        next();
    }

    public boolean isDone() {
        return index >= counts.length;
    }

    public void next() {
        do {
            index++;
        } while (index < counts.length && counts[index] == 0);
    }

    /** Lowest value of the bucket. */
    public int getStart() {
        // Valid only while isDone is false.
        return ranges[index];
    }

    /** First value above the bucket. */
    public long getEnd() {
        // ranges holds one more entry than counts, so the last bucket has an end too.
        return ranges[index + 1];
    }

    public int getCount() {
        return counts[index];
    }
}
