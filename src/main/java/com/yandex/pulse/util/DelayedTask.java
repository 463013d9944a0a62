package com.yandex.pulse.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs an action on the main thread after a delay; at most one run is pending.
 */
public class DelayedTask {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable action;
    /**
     * One Runnable instance, so removeCallbacks in cancel finds the run that was posted.
     */
    private final Runnable run = this::run;
    private boolean pending;

    public DelayedTask(Runnable action) {
        this.action = action;
    }

    private void run() {
        // Cleared before the action runs, so the action can schedule itself again.
        pending = false;
        action.run();
    }

    /** Posts the action unless a run is already pending. */
    public void schedule(long delayMillis) {
        if (!pending) {
            pending = true;
            handler.postDelayed(run, delayMillis);
        }
    }

    /** Replaces a pending run with one after the given delay. */
    public void postDelayed(long delayMillis) {
        // Cancelling first makes the new delay win even when a run is pending.
        cancel();
        schedule(delayMillis);
    }

    public void cancel() {
        handler.removeCallbacks(run);
        pending = false;
    }
}
