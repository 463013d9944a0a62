package com.yandex.passport.account;

import android.os.SystemClock;

/**
 * Source of the current time, replaceable in tests.
 */
public class Clock {

    /**
     * The other wall-clock methods all go through this one, so overriding it alone changes them
     * all.
     */
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public long currentTimeMillis() {
        return getCurrentTimeMillis();
    }

    public long getCurrentTime() {
        return getCurrentTimeMillis();
    }

    public long now() {
        return getCurrentTimeMillis();
    }

    /** Waits the given milliseconds on the calling thread. */
    public void sleep(long millis) {
        SystemClock.sleep(millis);
    }

    /**
     * Seconds since the epoch.
     */
    public int currentTimeSeconds() {
        // Truncates: 1,700,000,999 ms gives 1,700,000 s.
        return (int) (getCurrentTimeMillis() / 1000L);
    }

    public int getTimestamp() {
        return currentTimeSeconds();
    }

    /**
     * Counts from boot and is unaffected by changes to the wall clock.
     */
    public long getElapsedSinceBoot() {
        return SystemClock.elapsedRealtime();
    }
}
