/*
 * Tracks whether any activity of the app is started and whether a charger is plugged, keeping the
 * pair as one ForegroundState. Activity lifecycle callbacks and a battery broadcast receiver both
 * feed update, which replaces the state and notifies a copy of the listener list only when a value
 * changed. A separate count of created activities calls onReset on every listener when a destroy
 * brings it to zero.
 */
package com.yandex.pulse.visibility;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the app's activities and the charger. Listeners hear of each change of the foreground
 * state, and of a reset when the last activity is destroyed.
 */
public class ProcessVisibilityMonitor {
    public interface VisibilityListener {
        void onVisibilityChanged(ForegroundState fgState);

        void onReset();
    }

    private final List<VisibilityListener> listeners = new ArrayList<>();
    private int createdActivities;
    private int startedActivities;
    /**
     * Assigned at the end of the constructor from the current battery status, starting as not in
     * the foreground.
     */
    private ForegroundState state;

    public ProcessVisibilityMonitor(Context context) {
        Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                createdActivities++;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
                update(true, state.isCharging);
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
                // Foreground ends only with the last started activity: with two started, stopping
                // one leaves a count of 1 and update sees no change.
                update(startedActivities > 0, state.isCharging);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                createdActivities--;
                if (createdActivities == 0) {
                    // Iterating a copy lets a listener add listeners during the callback without
                    // breaking the loop.
                    for (VisibilityListener listener : new ArrayList<>(listeners)) {
                        listener.onReset();
                    }
                }
            }
        });
        BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                update(state.isForeground, isCharging(intent));
            }
        };
        // For this sticky broadcast the call returns the latest battery intent, which gives the
        // initial charging flag; a null result counts as not charging.
        Intent battery = application.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        state = new ForegroundState(false, isCharging(battery));
    }

    public void addListener(VisibilityListener listener) {
        listeners.add(listener);
    }

    private static boolean isCharging(Intent battery) {
        // Any nonzero plug type counts as charging.
        return battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }

    private void update(boolean isForeground, boolean isCharging) {
        if (isForeground == state.isForeground && isCharging == state.isCharging) {
            return;
        }
        state = new ForegroundState(isForeground, isCharging);
        for (VisibilityListener listener : new ArrayList<>(listeners)) {
            listener.onVisibilityChanged(state);
        }
    }
}
