/*
 * Dagger factory that builds an ApplicationEventReporter from a provider of the tracker wrapper.
 * Each get call asks the provider for a tracker and passes it to newInstance, so every call yields
 * a new reporter. create wraps a provider in a new factory.
 */
package com.yandex.passport.analytics;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApplicationEventReporter_Factory implements Factory<ApplicationEventReporter> {

    public final Provider<AnalyticsTrackerWrapper> trackerProvider;

    public ApplicationEventReporter_Factory(Provider<AnalyticsTrackerWrapper> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    public static ApplicationEventReporter_Factory create(Provider<AnalyticsTrackerWrapper> trackerProvider) {
        return new ApplicationEventReporter_Factory(trackerProvider);
    }

    @Override
    public ApplicationEventReporter get() {
        // The provider is asked again on every call, so reporters share a tracker only if the
        // provider returns the same one.
        Provider<AnalyticsTrackerWrapper> provider = this.trackerProvider;
        return newInstance(provider.get());
    }

    public static ApplicationEventReporter newInstance(AnalyticsTrackerWrapper analyticsTracker) {
        return new ApplicationEventReporter(analyticsTracker);
    }
}
