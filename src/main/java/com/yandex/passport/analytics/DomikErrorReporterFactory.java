/*
 * Dagger Factory that yields a fresh DomikErrorReporter from each get, asking the provider for a
 * tracker on every call. Static create wraps a provider in a factory; newInstance skips the
 * provider and takes a tracker directly.
 */
package com.yandex.passport.analytics;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DomikErrorReporterFactory implements Factory<DomikErrorReporter> {
    public final Provider<AnalyticsTrackerWrapper> trackerProvider;

    public DomikErrorReporterFactory(Provider<AnalyticsTrackerWrapper> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    @Override
    public DomikErrorReporter get() {
        return newInstance(trackerProvider.get());
    }

    public static DomikErrorReporterFactory create(Provider<AnalyticsTrackerWrapper> trackerProvider) {
        return new DomikErrorReporterFactory(trackerProvider);
    }

    public static DomikErrorReporter newInstance(AnalyticsTrackerWrapper tracker) {
        return new DomikErrorReporter(tracker);
    }
}
