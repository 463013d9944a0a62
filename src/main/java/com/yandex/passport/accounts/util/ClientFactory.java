/*
 * Dagger factory that builds Auth from a Context, an EnvironmentUrlProviders and an
 * AccountsProvider. get() resolves all three providers and hands them to newInstance. create wraps
 * providers, and newInstance builds directly from values.
 */
package com.yandex.passport.accounts.util;

import android.content.Context;

import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientFactory implements
  Factory<Auth> {
    public final Provider<Context> contextProvider;
    public final Provider<EnvironmentUrlProviders> clientChooserProvider;
    public final Provider<AccountsProvider> accountsRetrieverProvider;

    public ClientFactory(Provider<Context> contextProvider, Provider<EnvironmentUrlProviders> clientChooserProvider, Provider<AccountsProvider> accountsRetrieverProvider) {
        this.contextProvider = contextProvider;
        this.clientChooserProvider = clientChooserProvider;
        this.accountsRetrieverProvider = accountsRetrieverProvider;
    }

    @Override
    public Auth get() {
        // Every call builds a new Auth and pulls a value from each provider in the order context,
        // clientChooser, accountsRetriever.
        return newInstance(this.contextProvider.get(), this.clientChooserProvider.get(), this.accountsRetrieverProvider.get());
    }

    public static ClientFactory create(Provider<Context> contextProvider, Provider<EnvironmentUrlProviders> clientChooserProvider, Provider<AccountsProvider> accountsRetrieverProvider) {
        return new ClientFactory(contextProvider, clientChooserProvider, accountsRetrieverProvider);
    }

    /**
     * Builds without providers; the arguments are passed to the Auth constructor in the same
     * order.
     */
    public static Auth newInstance(Context context, EnvironmentUrlProviders clientChooser, AccountsProvider accountsRetriever) {
        return new Auth(context, clientChooser, accountsRetriever);
    }
}
