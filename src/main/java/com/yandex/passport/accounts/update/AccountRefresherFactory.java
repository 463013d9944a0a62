/*
 * Builds AccountRefresher instances for Dagger from six held providers. Each get() call pulls one
 * value from every provider and passes them to the AccountRefresher constructor through
 * newInstance. The static create method only wraps the providers, while newInstance lets callers
 * build the object from already resolved values.
 */
package com.yandex.passport.accounts.update;

import com.yandex.passport.account.Clock;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.database.Clients;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountRefresherFactory implements Factory<AccountRefresher> {
    /**
     * Each provider is read only inside get(), so whether the refresher shares dependencies with
     * other objects depends on how these providers are scoped.
     */
    public final Provider<AccountManagerHelper> accountManagerHelperProvider;
    public final Provider<Clients> clientsProvider;
    public final Provider<AccountsUpdaterRoute> accountsUpdaterRouteProvider;
    public final Provider<AccountsSynchronizer> accountsSynchronizerProvider;
    public final Provider<EventReporter> eventReporterProvider;
    public final Provider<Clock> clockProvider;

    public AccountRefresherFactory(
            Provider<AccountManagerHelper> accountManagerHelperProvider,
            Provider<Clients> clientsProvider,
            Provider<AccountsUpdaterRoute> accountsUpdaterRouteProvider,
            Provider<AccountsSynchronizer> accountsSynchronizerProvider,
            Provider<EventReporter> eventReporterProvider,
            Provider<Clock> clockProvider) {
        this.accountManagerHelperProvider = accountManagerHelperProvider;
        this.clientsProvider = clientsProvider;
        this.accountsUpdaterRouteProvider = accountsUpdaterRouteProvider;
        this.accountsSynchronizerProvider = accountsSynchronizerProvider;
        this.eventReporterProvider = eventReporterProvider;
        this.clockProvider = clockProvider;
    }

    public static AccountRefresherFactory create(
            Provider<AccountManagerHelper> accountManagerHelperProvider,
            Provider<Clients> clientsProvider,
            Provider<AccountsUpdaterRoute> accountsUpdaterRouteProvider,
            Provider<AccountsSynchronizer> accountsSynchronizerProvider,
            Provider<EventReporter> eventReporterProvider,
            Provider<Clock> clockProvider) {
        // Only stores the providers; nothing is resolved until get() is called.
        return new AccountRefresherFactory(accountManagerHelperProvider, clientsProvider, accountsUpdaterRouteProvider, accountsSynchronizerProvider, eventReporterProvider, clockProvider);
    }

    public static AccountRefresher newInstance(
            AccountManagerHelper accountManagerHelper,
            Clients clients,
            AccountsUpdaterRoute accountsUpdaterRoute,
            AccountsSynchronizer accountsSynchronizer,
            EventReporter eventReporter,
            Clock clock) {
        // Argument order must match the AccountRefresher constructor exactly, since both get() and
        // direct callers go through here.
        return new AccountRefresher(accountManagerHelper, clients, accountsUpdaterRoute, accountsSynchronizer, eventReporter, clock);
    }

    @Override
    public AccountRefresher get() {
        // Every call resolves all six providers again and returns a new AccountRefresher rather
        // than a cached one.
        return newInstance(accountManagerHelperProvider.get(), clientsProvider.get(), accountsUpdaterRouteProvider.get(), accountsSynchronizerProvider.get(), eventReporterProvider.get(), clockProvider.get());
    }
}
