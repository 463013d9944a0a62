/*
 * Runs an action after a delay. scheduleNext asks an IntervalProvider for the delay each time it
 * is called, while scheduleDefault always waits 15 seconds.
 */
package com.yandex.pulse.proto;

import com.yandex.pulse.util.DelayedTask;

import java.util.concurrent.TimeUnit;

class RepeatingTask extends DelayedTask {
    public static final long INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(15);


    interface IntervalProvider {
        long getIntervalMillis();
    }

    private final IntervalProvider intervalProvider;

    RepeatingTask(Runnable action, IntervalProvider intervalProvider) {
        super(action);
        this.intervalProvider = intervalProvider;
    }

    /**
     * The provider is queried every time, so a changed interval applies from the next scheduling
     * on.
     */
    void scheduleNext() {
        schedule(intervalProvider.getIntervalMillis());
    }

    void scheduleDefault() {
        super.postDelayed(INTERVAL_MILLIS);
    }
}
