/*
 * Supplies an AuthenticatorSession built from seven dependencies: a Context, PreferencesHelper,
 * Clients, EventReporter, AccountsProperties, LegacyDatabaseHelper and Clock. These are passed to
 * PassportModule.provideAuthenticatorSession in that order. The constructor and create only record
 * the module and providers. Every get() resolves all seven providers again and calls the module
 * again, so this factory holds no session between calls; whether two calls share an object depends
 * on the module and the providers.
 */
package com.yandex.passport.di.factory;

import android.content.Context;
import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.account.Clock;
import com.yandex.passport.analytics.AuthenticatorSession;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.database.Clients;
import com.yandex.passport.database.LegacyDatabaseHelper;
import com.yandex.passport.database.PreferencesHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AuthenticatorSessionFactory implements Factory<AuthenticatorSession> {
    public final PassportModule module;
    public final Provider<Context> contextProvider;
    public final Provider<PreferencesHelper> preferencesHelperProvider;
    public final Provider<Clients> clientsProvider;
    public final Provider<EventReporter> eventReporterProvider;
    public final Provider<AccountsProperties> accountsPropertiesProvider;
    /**
     * Yields the LegacyDatabaseHelper that the module receives as its network argument.
     */
    public final Provider<LegacyDatabaseHelper> networkProvider;
    public final Provider<Clock> clockProvider;

    /**
     * Stores the eight references as given without any null check, so a null provider only
     * surfaces when get() dereferences it.
     */
    public AuthenticatorSessionFactory(PassportModule module, Provider<Context> contextProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<Clients> clientsProvider, Provider<EventReporter> eventReporterProvider, Provider<AccountsProperties> accountsPropertiesProvider, Provider<LegacyDatabaseHelper> networkProvider, Provider<Clock> clockProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.preferencesHelperProvider = preferencesHelperProvider;
        this.clientsProvider = clientsProvider;
        this.eventReporterProvider = eventReporterProvider;
        this.accountsPropertiesProvider = accountsPropertiesProvider;
        this.networkProvider = networkProvider;
        this.clockProvider = clockProvider;
    }

    public static AuthenticatorSessionFactory create(PassportModule module, Provider<Context> contextProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<Clients> clientsProvider, Provider<EventReporter> eventReporterProvider, Provider<AccountsProperties> accountsPropertiesProvider, Provider<LegacyDatabaseHelper> networkProvider, Provider<Clock> clockProvider) {
        return new AuthenticatorSessionFactory(module, contextProvider, preferencesHelperProvider, clientsProvider, eventReporterProvider, accountsPropertiesProvider, networkProvider, clockProvider);

    }

    /**
     * A null session throws
     * NullPointerException with the message below.
     */
    public static AuthenticatorSession provideAuthenticatorSession(PassportModule instance, Context context, PreferencesHelper preferencesHelper, Clients clients, EventReporter eventReporter, AccountsProperties accountsProperties, LegacyDatabaseHelper network, Clock clock) {
        // The session comes straight from the module, and no other work happens before it is
        // checked and returned.
        return Preconditions.checkNotNull(instance.provideAuthenticatorSession(context, preferencesHelper, clients, eventReporter, accountsProperties, network, clock), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AuthenticatorSession get() {
        // Providers are queried in argument order, from context through clock. If one throws, the
        // rest are skipped and no session is built.
        return provideAuthenticatorSession(module, contextProvider.get(), preferencesHelperProvider.get(), clientsProvider.get(), eventReporterProvider.get(), accountsPropertiesProvider.get(), networkProvider.get(), clockProvider.get());
    }

}
