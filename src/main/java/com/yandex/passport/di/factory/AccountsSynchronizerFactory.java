/*
 * Supplies an AccountsSynchronizer built from an AccountStorage, EnvironmentUrlProviders, a
 * LegacyDatabaseHelper and an EventReporter, passed in that order to
 * PassportModule.provideAccountsSynchronizer. The factory stores the module and the four providers
 * when it is constructed and waits until get() to resolve anything. Every get() queries each
 * provider and the module again, so nothing is cached here. A null synchronizer from the module
 * ends in a NullPointerException.
 */
package com.yandex.passport.di.factory;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.accounts.update.AccountStorage;
import com.yandex.passport.accounts.update.AccountsSynchronizer;
import com.yandex.passport.database.LegacyDatabaseHelper;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccountsSynchronizerFactory implements Factory<AccountsSynchronizer> {
    public final PassportModule module;
    public final Provider<AccountStorage> accountStorageProvider;
    public final Provider<EnvironmentUrlProviders> environmentUrlProvidersProvider;
    /**
     * Yields the LegacyDatabaseHelper that the module receives as its network parameter.
     */
    public final Provider<LegacyDatabaseHelper> networkProvider;
    public final Provider<EventReporter> eventReporterProvider;

    public AccountsSynchronizerFactory(PassportModule module, Provider<AccountStorage> accountStorageProvider, Provider<EnvironmentUrlProviders> environmentUrlProvidersProvider, Provider<LegacyDatabaseHelper> networkProvider, Provider<EventReporter> eventReporterProvider) {
        this.module = module;
        this.accountStorageProvider = accountStorageProvider;
        this.environmentUrlProvidersProvider = environmentUrlProvidersProvider;
        this.networkProvider = networkProvider;
        this.eventReporterProvider = eventReporterProvider;
    }

    public static AccountsSynchronizerFactory create(PassportModule module, Provider<AccountStorage> accountStorageProvider, Provider<EnvironmentUrlProviders> environmentUrlProvidersProvider, Provider<LegacyDatabaseHelper> networkProvider, Provider<EventReporter> eventReporterProvider) {
        return new AccountsSynchronizerFactory(module, accountStorageProvider, environmentUrlProvidersProvider, networkProvider, eventReporterProvider);

    }

    /**
     * The arguments must follow the module method's order: storage, URL providers, database
     * helper, reporter. All four types differ, so a call with the arguments in the wrong order
     * does not compile.
     */
    public static AccountsSynchronizer provideAccountsSynchronizer(PassportModule instance, AccountStorage accountStorage, EnvironmentUrlProviders environmentUrlProviders, LegacyDatabaseHelper network, EventReporter eventReporter) {
        return Preconditions.checkNotNull(instance.provideAccountsSynchronizer(accountStorage, environmentUrlProviders, network, eventReporter), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AccountsSynchronizer get() {
        // Storage is resolved first and the reporter last; an exception from an earlier provider
        // stops the later ones from being queried.
        return provideAccountsSynchronizer(module, accountStorageProvider.get(), environmentUrlProvidersProvider.get(), networkProvider.get(), eventReporterProvider.get());
    }

}
