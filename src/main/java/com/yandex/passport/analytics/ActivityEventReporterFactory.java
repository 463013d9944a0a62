/*
 * Dagger Factory that produces a new ActivityEventReporter on every get, asking the provider for a
 * tracker at that moment rather than once. The static create wraps a provider in a factory, and
 * newInstance builds a reporter directly from a tracker.
 */
package com.yandex.passport.analytics;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ActivityEventReporterFactory implements Factory<ActivityEventReporter> {
    public final Provider<AnalyticsTrackerWrapper> trackerProvider;

    public ActivityEventReporterFactory(Provider<AnalyticsTrackerWrapper> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    @Override
    public ActivityEventReporter get() {
        return newInstance(trackerProvider.get());
    }

    public static ActivityEventReporterFactory create(Provider<AnalyticsTrackerWrapper> trackerProvider) {
        return new ActivityEventReporterFactory(trackerProvider);
    }

    public static ActivityEventReporter newInstance(AnalyticsTrackerWrapper tracker) {
        return new ActivityEventReporter(tracker);
    }
}
