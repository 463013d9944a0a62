/*
 * Hands Dagger a DomikStatefulReporter that PassportModule builds from one
 * AnalyticsTrackerWrapper, pulled from dataProvider on each get. The static
 * provideDomikStatefulReporter holds the construction and null check, so it can also be called
 * with a wrapper already at hand. create wraps the constructor without touching the provider.
 */
package com.yandex.passport.di.factory;

import com.yandex.passport.analytics.AnalyticsTrackerWrapper;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A creation functor for "com.yandex.passport.internal.analytics.DomikStatefulReporter"
 */
public final class DomikStatefulReporterFactory implements Factory<DomikStatefulReporter> {
    /**
     * Produces a DomikStatefulReporter from an AnalyticsTrackerWrapper through
     * PassportModule.provideDomikStatefulReporter.
     */
    public final PassportModule module;

    /**
     * Source of the AnalyticsTrackerWrapper; it is read once per get call, and the factory keeps
     * nothing in between.
     */
    public final Provider<AnalyticsTrackerWrapper> dataProvider;

    public DomikStatefulReporterFactory(PassportModule module, Provider<AnalyticsTrackerWrapper> dataProvider) {
        this.module = module;
        this.dataProvider = dataProvider;
    }

    public static DomikStatefulReporter provideDomikStatefulReporter(PassportModule module, AnalyticsTrackerWrapper analyticsTrackerWrapper) {
        // checkNotNull throws NullPointerException with this message when the module returns null;
        // a non-null reporter passes through as is.
        return (DomikStatefulReporter) Preconditions.checkNotNull(module.provideDomikStatefulReporter(analyticsTrackerWrapper),"Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DomikStatefulReporter get() {
        return provideDomikStatefulReporter(this.module,this.dataProvider.get());
    }

    public static DomikStatefulReporterFactory create(PassportModule module, Provider<AnalyticsTrackerWrapper> dataProvider)  {
        return new DomikStatefulReporterFactory(module,dataProvider);
    }
}
