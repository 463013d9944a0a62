/*
 * Dagger factory that builds a new AccountLastActionHelper from a Clients value and a Clock. get()
 * resolves both providers and delegates to newInstance, and create wraps the providers.
 */
package com.yandex.passport.accounts.util;

import com.yandex.passport.account.Clock;
import com.yandex.passport.database.Clients;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionDataFactory implements
  Factory<AccountLastActionHelper> {
    /**
     * Holds the Clients provider passed to the constructor.
     */
    public final Provider<Clients> sourceProvider;
    /**
     * Holds the Clock provider passed to the constructor.
     */
    public final Provider<Clock> secondProvider;

    public SessionDataFactory(Provider<Clients> clientsProvider, Provider<Clock> clockProvider) {
        this.sourceProvider = clientsProvider;
        this.secondProvider = clockProvider;
    }

    @Override
    public AccountLastActionHelper get() {
        // Providers are read in order, Clients first and then Clock, matching the
        // AccountLastActionHelper constructor; a new instance is made on every call.
        return newInstance(this.sourceProvider.get(), this.secondProvider.get());
    }

    public static SessionDataFactory create(Provider<Clients> clientsProvider, Provider<Clock> clockProvider) {
        return new SessionDataFactory(clientsProvider, clockProvider);
    }

    public static AccountLastActionHelper newInstance(Clients clients, Clock clock) {
        return new AccountLastActionHelper(clients, clock);
    }
}
