/*
 * Dagger factory for SocialAuthReporter. get() pulls a tracker from the held provider and builds a
 * new reporter on every call, without caching. create wraps a provider, and newInstance builds a
 * reporter straight from a tracker.
 */
package com.yandex.passport.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExperimentFactory implements Factory<SocialAuthReporter> {
    public final Provider<AnalyticsTrackerWrapper> trackerProvider;

    public ExperimentFactory(Provider<AnalyticsTrackerWrapper> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    public static ExperimentFactory create(Provider<AnalyticsTrackerWrapper> trackerProvider) {
        return new ExperimentFactory(trackerProvider);
    }

    public static SocialAuthReporter newInstance(AnalyticsTrackerWrapper tracker) {
        return new SocialAuthReporter(tracker);
    }

    @Override
    public SocialAuthReporter get() {
        return newInstance(trackerProvider.get());
    }
}
