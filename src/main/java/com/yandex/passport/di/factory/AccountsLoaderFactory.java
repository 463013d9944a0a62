/*
 * Produces an AccountsLoader by passing EnvironmentUrlProviders, an AccountsProvider and an
 * AccountStorage to PassportModule.provideAccountsLoader. The constructor and create keep the
 * providers. get() reads them once per call and sends the values through the static
 * provideAccountsLoader, which rejects null. These are the same three types AccountLinkerFactory
 * uses, but here EnvironmentUrlProviders comes first rather than last.
 */
package com.yandex.passport.di.factory;

import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.accounts.update.AccountStorage;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.bindphone.AccountsLoader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccountsLoaderFactory implements Factory<AccountsLoader> {
    /**
     * The module is reused unchanged by every get().
     */
    public final PassportModule module;
    /**
     * Supplies the EnvironmentUrlProviders.
     */
    public final Provider<EnvironmentUrlProviders> environmentUrlProvidersProvider;
    /**
     * Supplies the AccountsProvider, which is the second argument to the module, after
     * EnvironmentUrlProviders.
     */
    public final Provider<AccountsProvider> accountProviderProvider;
    public final Provider<AccountStorage> accountStorageProvider;

    /**
     * Assignments only. The three providers are not touched until get().
     */
    public AccountsLoaderFactory(PassportModule module, Provider<EnvironmentUrlProviders> environmentUrlProvidersProvider, Provider<AccountsProvider> accountProviderProvider, Provider<AccountStorage> accountStorageProvider) {
        this.module = module;
        this.environmentUrlProvidersProvider = environmentUrlProvidersProvider;
        this.accountProviderProvider = accountProviderProvider;
        this.accountStorageProvider = accountStorageProvider;
    }

    /**
     * Forwards to the constructor in the same parameter order, with EnvironmentUrlProviders first.
     */
    public static AccountsLoaderFactory create(PassportModule module,
            Provider<EnvironmentUrlProviders> environmentUrlProvidersProvider, Provider<AccountsProvider> accountProviderProvider, Provider<AccountStorage> accountStorageProvider) {
        return new AccountsLoaderFactory(module, environmentUrlProvidersProvider, accountProviderProvider, accountStorageProvider);
    }

    /**
     * A null from provideAccountsLoader is turned into a NullPointerException with this message.
     */
    public static AccountsLoader provideAccountsLoader(PassportModule instance, EnvironmentUrlProviders environmentUrlProviders, AccountsProvider accountProvider, AccountStorage accountStorage) {
        return Preconditions.checkNotNull(instance.provideAccountsLoader(environmentUrlProviders, accountProvider, accountStorage), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AccountsLoader get() {
        // Evaluated left to right. EnvironmentUrlProviders is resolved before the accounts
        // provider and the storage, and an exception stops the remaining calls.
        return provideAccountsLoader(module, environmentUrlProvidersProvider.get(), accountProviderProvider.get(), accountStorageProvider.get());
    }
}
