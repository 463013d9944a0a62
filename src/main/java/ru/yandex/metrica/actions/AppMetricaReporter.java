/*
 * Accepts the analytics and user-profile scopes and passes events, usage counters and the user's
 * profile to one tracker created in start. start must run before report, the counter methods or
 * the user methods, since they all use the tracker. Usage counts are kept in memory per metric,
 * and resetUser clears both the kept counts and the values sent.
 */
package ru.yandex.metrica.actions;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yandex.android.appanalytics.AppAnalyticsTracker;
import com.yandex.android.appanalytics.UserInfo;
import com.yandex.android.metricawrapper.AppMetricaTrackersFactory;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Sends analytics events and the user's usage counters to the analytics SDK through the bundled
 * tracker wrapper.
 */
public class AppMetricaReporter implements ReportDispatcher.Reporter {
    private static final String API_KEY = "YOUR_API_KEY";

    private AppAnalyticsTracker tracker;
    @NonNull
    private final Map<ReportUsageMetric, Integer> usage = new HashMap<>();

    @Override
    public boolean accepts(@NonNull AccessScope scope) {
        return scope == AccessScope.APPMETRICA || scope == AccessScope.USER_PROFILE;
    }

    @Override
    public void start(@NonNull Context context) {
        tracker = AppMetricaTrackersFactory.createTrackerForApplication(context, API_KEY);
    }

    @Override
    public void report(@NonNull TrackingEvent event) {
        if (event.getOptions() == null) {
            tracker.trackEvent(event.getName());
        } else {
            tracker.trackEvent(event.getName(), event.getOptions());
        }
    }

    /**
     * The counters go out as environment values, each with its running total.
     */
    @Override
    public synchronized void incrementUserValue(@NonNull ReportUsageMetric metric) {
        Integer count = usage.get(metric);
        // Example: the third call for one metric stores 3 and sends the string "3".
        int next = count == null ? 1 : count + 1;
        usage.put(metric, next);
        tracker.putAppEnvironmentValue(metric.getValue(), String.valueOf(next));
    }

    @Override
    public void setUser(@NonNull RandomProfileData profile) {
        Map<String, String> options = new HashMap<>();
        options.put("name", profile.getDisplayName());
        options.put("gender", profile.getGender().name());
        // Locale.US keeps the date's digits and pattern the same whatever the device's locale.
        options.put("birthday", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(profile.getBirthday().getTime()));
        tracker.setUserInfo(new UserInfo(profile.getUid(), null, options));
    }

    @Override
    public synchronized void resetUser() {
        // Each sent counter is cleared with a null value before the map is emptied, so after a
        // reset the next increment starts again at 1. This method shares its lock with
        // incrementUserValue.
        for (ReportUsageMetric metric : usage.keySet()) {
            tracker.putAppEnvironmentValue(metric.getValue(), null);
        }
        usage.clear();
        tracker.setUserInfo(null);
    }
}
