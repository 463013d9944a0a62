/*
 * Fans every analytics call out to a process-wide list of registered trackers, so the app talks to
 * one object while each backend receives the same sessions, events, environment values and user
 * info. getInstance returns the single instance, and trackers must be added with registerTracker
 * first, since each forwarding method only loops over the trackers present at that moment, in
 * registration order.
 */
package com.yandex.android.appanalytics;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppAnalytics implements AppAnalyticsTracker {
    /**
     * This holder class is loaded on the first getInstance call, so the instance is built then,
     * and class initialization guarantees that only one is created across threads.
     */
    private static class SingletonHolder {
        private static final AppAnalytics INSTANCE = new AppAnalytics();
    }

    private List<AppAnalyticsTracker> trackers = new ArrayList<AppAnalyticsTracker>();

    private AppAnalytics() {}

    public static AppAnalytics getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public synchronized void onEndSession(Activity activity) {
        for(AppAnalyticsTracker tracker : trackers) {
            tracker.onEndSession(activity);
        }
    }

    @Override
    public synchronized void onStartSession(Activity activity) {
        for(AppAnalyticsTracker tracker : trackers) {
            tracker.onStartSession(activity);
        }
    }

    @Override
    public void putAppEnvironmentValue(String key, String value) {
        for(AppAnalyticsTracker tracker : trackers) {
            tracker.putAppEnvironmentValue(key, value);
        }
    }

    public synchronized void registerTracker(AppAnalyticsTracker tracker) {
        // Null and already registered trackers are ignored, so no tracker receives a call twice;
        // contains compares with equals.
        if((tracker != null) && (!trackers.contains(tracker))) {
            trackers.add(tracker);
        }
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        for(AppAnalyticsTracker tracker : trackers) {
            tracker.setUserInfo(userInfo);
        }
    }

    @Override
    public synchronized void trackEvent(String eventName) {
        for(AppAnalyticsTracker tracker : trackers) {
            tracker.trackEvent(eventName);
        }
    }

    @Override
    public synchronized void trackEvent(String message, Map<String, ?> values) {
        for(AppAnalyticsTracker tracker : trackers) {
            tracker.trackEvent(message, values);
        }
    }

    @Override
    public void trackUserInfo(UserInfo userInfo) {
        for(AppAnalyticsTracker tracker : trackers) {
            tracker.trackUserInfo(userInfo);
        }
    }
}
