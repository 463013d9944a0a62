/*
 * Dagger factory for SyncConfig. get() pulls a tracker from the held provider and builds a new
 * SyncConfig on every call, without caching. create wraps a provider, and newInstance builds one
 * straight from a tracker.
 */
package com.yandex.passport.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UidEventReporterFactory implements Factory<SyncConfig> {
    public final Provider<AnalyticsTrackerWrapper> trackerProvider;

    public UidEventReporterFactory(Provider<AnalyticsTrackerWrapper> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    public static UidEventReporterFactory create(Provider<AnalyticsTrackerWrapper> trackerProvider) {
        return new UidEventReporterFactory(trackerProvider);
    }

    public static SyncConfig newInstance(AnalyticsTrackerWrapper tracker) {
        return new SyncConfig(tracker);
    }

    @Override
    public SyncConfig get() {
        return newInstance(trackerProvider.get());
    }
}
