package com.yandex.passport.analytics;

/**
 * Each get() builds a new reporter, taking the tracker from the provider at that moment.
 */
public final class ApplicationEventReporter_Factory implements j.b.e<ApplicationEventReporter> {

    public final l.a.a<AnalyticsTracker> trackerProvider;

    public ApplicationEventReporter_Factory(l.a.a<AnalyticsTracker> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    public static ApplicationEventReporter_Factory create(l.a.a<AnalyticsTracker> trackerProvider) {
        return new ApplicationEventReporter_Factory(trackerProvider);
    }

    @Override
    public ApplicationEventReporter get() {
        l.a.a<AnalyticsTracker> provider = this.trackerProvider;
        return newInstance(provider.get());
    }

    /**
     * Builds a reporter directly from a given tracker without going through a provider.
     */
    public static ApplicationEventReporter newInstance(AnalyticsTracker analyticsTracker) {
        return new ApplicationEventReporter(analyticsTracker);
    }
}
