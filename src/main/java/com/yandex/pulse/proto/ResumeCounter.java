/*
 * Tallies app resumes in the stored options' priority field and backgrounds in retryCount, saving
 * storage after each change. flush later moves both tallies into the AppResumeStatus histogram,
 * resumes as sample 0 and backgrounds as sample 1, then zeroes them. skipNextResume makes the next
 * resume go uncounted.
 */
package com.yandex.pulse.proto;

import com.yandex.pulse.histogram.Histogram;
import com.yandex.pulse.histogram.CounterFactory;

class ResumeCounter {
    private final PulseStorage storage;
    private Histogram statusMetric;
    /**
     * Set by skipNextResume and cleared by the one recordResume call it suppresses; kept in memory
     * only, not in storage.
     */
    private boolean skipNext;

    ResumeCounter(PulseStorage storage) {
        this.storage = storage;
    }

    private Histogram statusEvent() {
        if (statusMetric == null) {
            statusMetric = CounterFactory.create("AppResumeStatus", 2);
        }
        return statusMetric;
    }

    private ReportOptions counters() {
        if (storage.data().options == null) {
            storage.data().options = new ReportOptions();
        }
        return storage.data().options;
    }

    void recordResume() {
        if (skipNext) {
            skipNext = false;
            return;
        }
        counters().priority = orZero(counters().priority) + 1;
        storage.save();
    }

    void recordBackground() {
        counters().retryCount = orZero(counters().retryCount) + 1;
        storage.save();
    }

    void flush() {
        boolean save = false;
        int count = orZero(counters().priority);
        if (count != 0) {
            statusEvent().addCount(0, count);
            counters().priority = 0;
            save = true;
        }
        count = orZero(counters().retryCount);
        if (count != 0) {
            statusEvent().addCount(1, count);
            counters().retryCount = 0;
            save = true;
        }
        // Storage is saved at most once, and only when a tally was moved; for example priority 3
        // and retryCount 0 add 3 to sample 0 and save once.
        if (save) {
            storage.save();
        }
    }

    void skipNextResume() {
        skipNext = true;
    }

    private static int orZero(Integer value) {
        return value == null ? 0 : value;
    }
}
