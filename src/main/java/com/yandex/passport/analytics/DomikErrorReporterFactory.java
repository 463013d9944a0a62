package com.yandex.passport.analytics;

/**
 * Each get() builds a new DomikErrorReporter from the provider's tracker; no instance is kept
 * here.
 */
public final class DomikErrorReporterFactory implements j.b.e<DomikErrorReporter> {
    public final l.a.a<AnalyticsTrackerWrapper> trackerProvider;

    public DomikErrorReporterFactory(l.a.a<AnalyticsTrackerWrapper> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    @Override
    public DomikErrorReporter get() {
        return newInstance(trackerProvider.get());
    }

    public static DomikErrorReporterFactory create(l.a.a<AnalyticsTrackerWrapper> trackerProvider) {
        return new DomikErrorReporterFactory(trackerProvider);
    }

    public static DomikErrorReporter newInstance(AnalyticsTrackerWrapper tracker) {
        return new DomikErrorReporter(tracker);
    }
}
