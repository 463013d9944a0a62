package com.yandex.android.appanalytics;

import android.app.Activity;

import java.util.Map;

/**
 * One analytics back end; AppAnalytics fans each call out to every registered tracker.
 */
public interface AppAnalyticsTracker {
    void onEndSession(Activity activity);

    void onStartSession(Activity activity);

    void putAppEnvironmentValue(String key, String value);

    void setUserInfo(UserInfo userInfo);

    void trackEvent(String eventName);

    /**
     * The map's value type is open; a tracker gets whatever values the caller put in.
     */
    void trackEvent(String eventName, Map<String, ?> parameters);

    void trackUserInfo(UserInfo userInfo);
}
