package com.yandex.passport.analytics;

/**
 * Each get() builds a new ActivityEventReporter from the provider's tracker; nothing is cached
 * here.
 */
public final class ActivityEventReporterFactory implements j.b.e<ActivityEventReporter> {
    public final l.a.a<AnalyticsTrackerWrapper> trackerProvider;

    public ActivityEventReporterFactory(l.a.a<AnalyticsTrackerWrapper> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    @Override
    public ActivityEventReporter get() {
        return newInstance(trackerProvider.get());
    }

    public static ActivityEventReporterFactory create(l.a.a<AnalyticsTrackerWrapper> trackerProvider) {
        return new ActivityEventReporterFactory(trackerProvider);
    }

    /**
     * Builds a reporter directly, for callers that already hold a tracker.
     */
    public static ActivityEventReporter newInstance(AnalyticsTrackerWrapper tracker) {
        return new ActivityEventReporter(tracker);
    }
}
