package com.yandex.passport.internal.token.management;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.accounts.update.AccountStorage;
import com.yandex.passport.database.Clients;
import com.yandex.passport.database.Network2;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;

import j.b.e;

/**
 * Builds AccountsRemover from five injected suppliers; nothing is cached here, so each get()
 * returns a new instance.
 */
public final class TokenFetcherFactory implements e<AccountsRemover> {
    public final l.a.a<Clients> databaseHelperProvider;
    public final l.a.a<Network2> cookieStorageProvider;
    public final l.a.a<EnvironmentUrlProviders> clientChooserProvider;
    public final l.a.a<AccountStorage> errorHandlerProvider;
    public final l.a.a<EventReporter> eventReporterProvider;

    public TokenFetcherFactory(l.a.a<Clients> databaseHelperProvider, l.a.a<Network2> cookieStorageProvider,
                               l.a.a<EnvironmentUrlProviders> clientChooserProvider,
                               l.a.a<AccountStorage> errorHandlerProvider,
                               l.a.a<EventReporter> eventReporterProvider) {
        this.databaseHelperProvider = databaseHelperProvider;
        this.cookieStorageProvider = cookieStorageProvider;
        this.clientChooserProvider = clientChooserProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.eventReporterProvider = eventReporterProvider;
    }

    /**
     * Equivalent to calling the constructor with the same arguments.
     */
    public static TokenFetcherFactory create(l.a.a<Clients> databaseHelperProvider,
                                             l.a.a<Network2> cookieStorageProvider,
                                             l.a.a<EnvironmentUrlProviders> clientChooserProvider,
                                             l.a.a<AccountStorage> errorHandlerProvider,
                                             l.a.a<EventReporter> eventReporterProvider) {
        return new TokenFetcherFactory(databaseHelperProvider, cookieStorageProvider, clientChooserProvider,
                errorHandlerProvider, eventReporterProvider);
    }

    /**
     * The argument order must match the AccountsRemover constructor: database, cookie storage,
     * client chooser, error handler, event reporter. The five types are distinct, so a swap fails
     * to compile.
     */
    public static AccountsRemover newInstance(Clients databaseHelper, Network2 cookieStorage,
                                              EnvironmentUrlProviders clientChooser,
                                              AccountStorage errorHandler,
                                              EventReporter eventReporter) {
        return new AccountsRemover(databaseHelper, cookieStorage, clientChooser, errorHandler, eventReporter);
    }

    @Override
    public AccountsRemover get() {
        // Every dependency is pulled again on each call, so whatever each supplier returns at that
        // moment is used.
        return newInstance(databaseHelperProvider.get(), cookieStorageProvider.get(),
                clientChooserProvider.get(), errorHandlerProvider.get(), eventReporterProvider.get());
    }
}
