package com.yandex.passport.di.factory;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.token.management.Analytics;
import com.yandex.passport.database.Clients;
import com.yandex.passport.database.LegacyDatabaseHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces Analytics by calling provideTokenProvider. The module method's name differs from the
 * bound type, so trace the binding by return type.
 */
public final class RepositoryFactory implements Factory<Analytics> {
    public final PassportModule module;
    public final Provider<Clients> clientsProvider;
    public final Provider<LegacyDatabaseHelper> networkProvider;
    public final Provider<EventReporter> eventReporterProvider;

    public RepositoryFactory(PassportModule module, Provider<Clients> clientsProvider, Provider<LegacyDatabaseHelper> networkProvider, Provider<EventReporter> eventReporterProvider) {
        this.module = module;
        this.clientsProvider = clientsProvider;
        this.networkProvider = networkProvider;
        this.eventReporterProvider = eventReporterProvider;
    }

    public static RepositoryFactory create(PassportModule module, Provider<Clients> clientsProvider, Provider<LegacyDatabaseHelper> networkProvider, Provider<EventReporter> eventReporterProvider) {
        return new RepositoryFactory(module, clientsProvider, networkProvider, eventReporterProvider);

    }

    /**
     * Throws NullPointerException with the message below instead of returning null.
     */
    public static Analytics provideRepository(PassportModule instance, Clients clients, LegacyDatabaseHelper network, EventReporter eventReporter) {
        return Preconditions.checkNotNull(instance.provideTokenProvider(clients, network, eventReporter), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Analytics get() {
        // Resolves clients, then network, then event reporter before the module call. A failure in
        // any of them skips the call.
        return provideRepository(module, clientsProvider.get(), networkProvider.get(), eventReporterProvider.get());
    }

}
