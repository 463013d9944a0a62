/*
 * Supplies an EventReporter by resolving an AnalyticsTrackerWrapper and passing it to
 * PassportModule.provideReportingWrapper. The single provider is queried only in get(), once per
 * call. A null reporter from the module becomes a NullPointerException.
 */
package com.yandex.passport.di.factory;

import com.yandex.passport.analytics.AnalyticsTrackerWrapper;
import com.yandex.passport.analytics.EventReporter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EventReporterFactory implements Factory<EventReporter> {
    public final PassportModule module;
    public final Provider<AnalyticsTrackerWrapper> trackerWrapperProvider;

    public EventReporterFactory(PassportModule module, Provider<AnalyticsTrackerWrapper> trackerWrapperProvider) {
        this.module = module;
        this.trackerWrapperProvider = trackerWrapperProvider;
    }

    public static EventReporterFactory create(PassportModule module, Provider<AnalyticsTrackerWrapper> trackerWrapperProvider) {
        return new EventReporterFactory(module, trackerWrapperProvider);

    }

    public static EventReporter provideEventReporter(PassportModule instance, AnalyticsTrackerWrapper trackerWrapper) {
        return Preconditions.checkNotNull(instance.provideReportingWrapper(trackerWrapper), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EventReporter get() {
        // Resolves the tracker wrapper on each call; no reporter is cached here.
        return provideEventReporter(module, trackerWrapperProvider.get());
    }

}
