/*
 * Builds preconfigured trackers: one for the main application from a key the caller passes in, and
 * two library trackers with fixed keys and a report limit of 1.
 */
package com.yandex.android.metricawrapper;

import android.content.Context;

import com.yandex.android.appanalytics.AppAnalyticsTracker;

public class AppMetricaTrackersFactory {

    public static final AppAnalyticsTracker createTrackerForAm(Context context) {
        final LibraryMetricaAnalyticsTracker tracker = new LibraryMetricaAnalyticsTracker(context, "YOUR_AM_API_KEY",
                "YOUR_AM_DEBUG_API_KEY", 1);
        // Only this tracker also pauses and resumes the main reporter's session, and only while
        // that reporter is activated.
        tracker.setShouldProxySessionToMainReporter(true);
        return tracker;
    }

    public static final AppAnalyticsTracker createTrackerForApplication(Context context, String apiKey) {
        return new MetricaAnalyticsTracker(context, apiKey);
    }

    public static final AppAnalyticsTracker createTrackerForPromolibrary(Context context) {
        return new LibraryMetricaAnalyticsTracker(context, "YOUR_PROMOLIBRARY_API_KEY",
                "YOUR_PROMOLIBRARY_DEBUG_API_KEY", 1);
    }
}
