package com.yandex.passport.analytics;

/**
 * Produces AuthByTrackReporter instances, one new instance per get(), each with the tracker
 * current at that moment.
 */
public final class TrackEventReporter_Factory implements j.b.e<AuthByTrackReporter> {

    public final l.a.a<AnalyticsTracker> trackerProvider;

    public TrackEventReporter_Factory(l.a.a<AnalyticsTracker> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    public static TrackEventReporter_Factory create(l.a.a<AnalyticsTracker> trackerProvider) {
        return new TrackEventReporter_Factory(trackerProvider);
    }

    @Override
    public final AuthByTrackReporter get() {
        l.a.a<AnalyticsTracker> provider = this.trackerProvider;
        return newInstance(provider.get());
    }

    public static AuthByTrackReporter newInstance(AnalyticsTracker analyticsTracker) {
        return new AuthByTrackReporter(analyticsTracker);
    }
}
