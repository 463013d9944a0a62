package com.yandex.passport.di.factory;

import com.yandex.passport.analytics.AnalyticsTrackerWrapper;
import com.yandex.passport.analytics.EventReporter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds EventReporter through provideReportingWrapper, given the tracker wrapper. Each get() calls
 * the module again.
 */
public final class StoreFactory implements Factory<EventReporter> {
    public final PassportModule module;
    public final Provider<AnalyticsTrackerWrapper> trackerWrapperProvider;

    public StoreFactory(PassportModule module, Provider<AnalyticsTrackerWrapper> trackerWrapperProvider) {
        this.module = module;
        this.trackerWrapperProvider = trackerWrapperProvider;
    }

    public static StoreFactory create(PassportModule module, Provider<AnalyticsTrackerWrapper> trackerWrapperProvider) {
        return new StoreFactory(module, trackerWrapperProvider);

    }

    /**
     * A null result throws NullPointerException with the message below.
     */
    public static EventReporter provideStore(PassportModule instance, AnalyticsTrackerWrapper trackerWrapper) {
        return Preconditions.checkNotNull(instance.provideReportingWrapper(trackerWrapper), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EventReporter get() {
        return provideStore(module, trackerWrapperProvider.get());
    }

}
