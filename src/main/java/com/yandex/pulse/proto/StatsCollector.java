/*
 * Turns histogram snapshots into StatsEntry messages whose names carry the prefix. The entries
 * accumulate until flushInto moves them into a StatsProto and empties the list.
 */
package com.yandex.pulse.proto;

import com.yandex.pulse.histogram.BucketIterator;
import com.yandex.pulse.histogram.HashUtils;
import com.yandex.pulse.histogram.HistogramSnapshot;

import java.util.ArrayList;

class StatsCollector {
    private final String prefix;
    private final ArrayList<StatsEntry> entries = new ArrayList<>();
    private final ArrayList<StatsEntry.Bucket> buckets = new ArrayList<>();

    StatsCollector(String prefix) {
        this.prefix = prefix;
    }

    /**
     * The buckets list is scratch space cleared before and after, so each entry gets only its own
     * buckets.
     */
    void recordHistogram(String name, HistogramSnapshot snapshot) {
        buckets.clear();
        StatsEntry entry = new StatsEntry();
        entries.add(entry);

        entry.name = prefix + name;
        entry.timestamp = HashUtils.hash(entry.name);

        // A zero base value and a bucket count of exactly 1 leave those fields null, so the
        // serialized entry omits them.
        if (snapshot.getBaseValue() != 0) {
            entry.baseValue = snapshot.getBaseValue();
        }

        entry.count = snapshot.getCount();

        for (BucketIterator iterator = snapshot.iterator(); !iterator.isDone(); iterator.next()) {
            int start = iterator.getStart();
            long end = iterator.getEnd();
            int count = iterator.getCount();

            StatsEntry.Bucket bucket = new StatsEntry.Bucket();
            buckets.add(bucket);

            bucket.start = (long) start;
            bucket.end = end;
            if (count != 1) {
                bucket.repeatCount = (long) count;
            }
        }

        entry.buckets = buckets.toArray(new StatsEntry.Bucket[buckets.size()]);
        buckets.clear();

        // Drop bounds that can be derived: an end equal to the next start, or a start one below its end.
        for (int i = 0; i < entry.buckets.length; ++i) {
            StatsEntry.Bucket bucket = entry.buckets[i];
            // Each bucket reads its successor's start before that bucket is processed. For [1,2),
            // [2,5), [7,8) the first loses its end, the second keeps both bounds and the third
            // loses its start.
            if (i + 1 < entry.buckets.length && bucket.end.longValue() == entry.buckets[i + 1].start.longValue()) {
                bucket.end = null;
                continue;
            }
            if (bucket.end == bucket.start + 1) {
                bucket.start = null;
            }
        }
    }

    void flushInto(StatsProto proto) {
        proto.entries = entries.toArray(new StatsEntry[entries.size()]);
        entries.clear();
    }
}
