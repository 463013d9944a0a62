/*
 * Dagger factory that builds AuthByTrackReporter instances from a provider of the tracker wrapper.
 * Each get call asks the provider for a tracker and passes it to newInstance, which returns a new
 * reporter every time. create wraps a provider in a new factory.
 */
package com.yandex.passport.analytics;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TrackEventReporter_Factory implements Factory<AuthByTrackReporter> {

    public final Provider<AnalyticsTrackerWrapper> trackerProvider;

    public TrackEventReporter_Factory(Provider<AnalyticsTrackerWrapper> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    public static TrackEventReporter_Factory create(Provider<AnalyticsTrackerWrapper> trackerProvider) {
        return new TrackEventReporter_Factory(trackerProvider);
    }

    @Override
    public final AuthByTrackReporter get() {
        Provider<AnalyticsTrackerWrapper> provider = this.trackerProvider;
        return newInstance(provider.get());
    }

    public static AuthByTrackReporter newInstance(AnalyticsTrackerWrapper analyticsTracker) {
        return new AuthByTrackReporter(analyticsTracker);
    }
}
