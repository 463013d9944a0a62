/*
 * Schedules a dismiss callback timeoutMillis after the helper's creation, measured with
 * elapsedRealtime and kept across activity recreation. The constructor registers the helper on the
 * activity lifecycle; onResume posts DismissRunnable for the time still remaining and onPause
 * removes it, so nothing is pending while paused. The owner must call saveState when saving its
 * state for the creation time to persist.
 */
package com.yandex.passport.internal.ui.autologin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.yandex.passport.autologin.DismissRunnable;

import kotlin.jvm.functions.Function0;

/**
 * Helper class for dismiss logic of activity in auto-login mode.
 */
public class DismissHelper implements LifecycleObserver {
    public final long timeoutMillis;
    public final Function0 onDismiss;

    /**
     * Logical time of creation. If we try to restore state of helper, that time will be restored too.
     */
    public long createTime;

    /**
     * Bound to the main looper, so the dismiss runnable runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final Runnable dismissRunnable = new DismissRunnable(this);

    public DismissHelper(@NonNull AppCompatActivity activity, @Nullable Bundle savedInstanceState,
                         @NonNull Function0 onDismiss, long timeoutMillis) {
        this.onDismiss = onDismiss;
        this.timeoutMillis = timeoutMillis;
        if (savedInstanceState == null) {
            createTime = SystemClock.elapsedRealtime();
        } else {
            // A missing key falls back to now, which restarts the full timeout.
            createTime = savedInstanceState.getLong(
                    "create_time",
                    SystemClock.elapsedRealtime()
            );
        }
        activity.getLifecycle().addObserver(this);
    }

    /**
     * Static accessor to the dismiss callback for code outside the class.
     */
    public static Function0 getOnDismiss(DismissHelper helper) {
        return helper.onDismiss;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Example: timeout 5000 ms with 2000 ms passed gives a 3000 ms delay; once the deadline
        // has passed the delay is negative, and Handler treats it as zero, so the dismiss runs at
        // once.
        long timePassedMillis = SystemClock.elapsedRealtime() - createTime;
        long delayMillis = timeoutMillis - timePassedMillis;
        handler.postDelayed(dismissRunnable, delayMillis);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // Without this removal a paused activity could still be dismissed, and a later resume
        // would post a second copy.
        handler.removeCallbacks(dismissRunnable);
    }

    public void saveState(@NonNull Bundle outState) {
        outState.putLong("create_time", createTime);
    }
}
