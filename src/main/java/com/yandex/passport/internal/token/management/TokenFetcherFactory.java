/*
 * Dagger factory that builds AccountsRemover instances from five providers. The providers are
 * stored, not resolved, at construction. Each get() call resolves all five and passes them through
 * newInstance, so each call yields a new AccountsRemover built from whatever the providers return
 * at that moment.
 */
package com.yandex.passport.internal.token.management;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.accounts.update.AccountStorage;
import com.yandex.passport.database.Clients;
import com.yandex.passport.database.LegacyDatabaseHelper;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TokenFetcherFactory implements Factory<AccountsRemover> {
    public final Provider<Clients> databaseHelperProvider;
    public final Provider<LegacyDatabaseHelper> legacyDatabaseProvider;
    public final Provider<EnvironmentUrlProviders> clientChooserProvider;
    public final Provider<AccountStorage> errorHandlerProvider;
    public final Provider<EventReporter> eventReporterProvider;

    /**
     * Nothing is checked here; a null provider would throw only later, when get() dereferences it.
     */
    public TokenFetcherFactory(Provider<Clients> databaseHelperProvider, Provider<LegacyDatabaseHelper> legacyDatabaseProvider,
                               Provider<EnvironmentUrlProviders> clientChooserProvider,
                               Provider<AccountStorage> errorHandlerProvider,
                               Provider<EventReporter> eventReporterProvider) {
        this.databaseHelperProvider = databaseHelperProvider;
        this.legacyDatabaseProvider = legacyDatabaseProvider;
        this.clientChooserProvider = clientChooserProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.eventReporterProvider = eventReporterProvider;
    }

    /**
     * Static entry point that only wraps the constructor; it keeps no instance and resolves
     * nothing.
     */
    public static TokenFetcherFactory create(Provider<Clients> databaseHelperProvider,
                                             Provider<LegacyDatabaseHelper> legacyDatabaseProvider,
                                             Provider<EnvironmentUrlProviders> clientChooserProvider,
                                             Provider<AccountStorage> errorHandlerProvider,
                                             Provider<EventReporter> eventReporterProvider) {
        return new TokenFetcherFactory(databaseHelperProvider, legacyDatabaseProvider, clientChooserProvider,
                errorHandlerProvider, eventReporterProvider);
    }

    /**
     * The argument order must match the AccountsRemover constructor: database, legacy database,
     * client chooser, error handler, event reporter. The five types are distinct, so a swap fails
     * to compile.
     */
    public static AccountsRemover newInstance(Clients databaseHelper, LegacyDatabaseHelper legacyDatabase,
                                              EnvironmentUrlProviders clientChooser,
                                              AccountStorage errorHandler,
                                              EventReporter eventReporter) {
        // Calls the constructor directly, so changing its parameter list means updating this call
        // along with the provider lists in get(), create and the fields.
        return new AccountsRemover(databaseHelper, legacyDatabase, clientChooser, errorHandler, eventReporter);
    }

    @Override
    public AccountsRemover get() {
        // Each provider's get() is called on every invocation; whether that returns a shared or a
        // new object depends on the provider, not on this factory.
        return newInstance(databaseHelperProvider.get(), legacyDatabaseProvider.get(),
                clientChooserProvider.get(), errorHandlerProvider.get(), eventReporterProvider.get());
    }
}
