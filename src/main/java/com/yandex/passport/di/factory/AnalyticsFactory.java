/*
 * Supplies an Analytics object by resolving Clients, a LegacyDatabaseHelper and an EventReporter
 * and passing them to PassportModule.provideTokenProvider. The providers are stored at
 * construction and queried only inside get(), once per call, and no instance is kept between
 * calls. A null result from the module is rejected with a NullPointerException that carries the
 * message below.
 */
package com.yandex.passport.di.factory;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.token.management.Analytics;
import com.yandex.passport.database.Clients;
import com.yandex.passport.database.LegacyDatabaseHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AnalyticsFactory implements Factory<Analytics> {
    public final PassportModule module;
    public final Provider<Clients> clientsProvider;
    public final Provider<LegacyDatabaseHelper> networkProvider;
    public final Provider<EventReporter> eventReporterProvider;

    public AnalyticsFactory(PassportModule module, Provider<Clients> clientsProvider, Provider<LegacyDatabaseHelper> networkProvider, Provider<EventReporter> eventReporterProvider) {
        this.module = module;
        this.clientsProvider = clientsProvider;
        this.networkProvider = networkProvider;
        this.eventReporterProvider = eventReporterProvider;
    }

    public static AnalyticsFactory create(PassportModule module, Provider<Clients> clientsProvider, Provider<LegacyDatabaseHelper> networkProvider, Provider<EventReporter> eventReporterProvider) {
        return new AnalyticsFactory(module, clientsProvider, networkProvider, eventReporterProvider);

    }

    /**
     * The module method called here is provideTokenProvider; its result is returned as Analytics
     * once it passes the null check.
     */
    public static Analytics provideAnalytics(PassportModule instance, Clients clients, LegacyDatabaseHelper network, EventReporter eventReporter) {
        return Preconditions.checkNotNull(instance.provideTokenProvider(clients, network, eventReporter), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Analytics get() {
        // Providers are queried in this order: clients, database helper, reporter. A throw from
        // one skips the ones after it.
        return provideAnalytics(module, clientsProvider.get(), networkProvider.get(), eventReporterProvider.get());
    }

}
