/*
 * Supplies an AccountsProcessor by resolving an EnvironmentUrlProviders and an AccountsProvider
 * and passing them to PassportModule.provideAccountsProcessor. Building the factory through create
 * or the constructor only keeps the providers. Each get() resolves both providers again and asks
 * the module for its result, and a null result is rejected as a NullPointerException.
 */
package com.yandex.passport.di.factory;

import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.accounts.util.AccountsProcessor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccountsProcessorFactory implements Factory<AccountsProcessor> {
    public final PassportModule module;
    public final Provider<EnvironmentUrlProviders> environmentUrlProvidersProvider;
    /**
     * Yields the AccountsProvider that the module receives as its accountProvider argument.
     */
    public final Provider<AccountsProvider> accountProviderProvider;

    public AccountsProcessorFactory(PassportModule module, Provider<EnvironmentUrlProviders> environmentUrlProvidersProvider, Provider<AccountsProvider> accountProviderProvider) {
        this.module = module;
        this.environmentUrlProvidersProvider = environmentUrlProvidersProvider;
        this.accountProviderProvider = accountProviderProvider;
    }

    public static AccountsProcessorFactory create(PassportModule module, Provider<EnvironmentUrlProviders> environmentUrlProvidersProvider, Provider<AccountsProvider> accountProviderProvider) {
        return new AccountsProcessorFactory(module, environmentUrlProvidersProvider, accountProviderProvider);
    }

    /**
     * Can be called directly with values that are already resolved; the module call is the only
     * step before the null check.
     */
    public static AccountsProcessor provideAccountsProcessor(PassportModule instance, EnvironmentUrlProviders environmentUrlProviders, AccountsProvider accountProvider) {
        return Preconditions.checkNotNull(instance.provideAccountsProcessor(environmentUrlProviders, accountProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AccountsProcessor get() {
        // EnvironmentUrlProviders is resolved before AccountsProvider. If it throws,
        // AccountsProvider is never requested.
        return provideAccountsProcessor(module, environmentUrlProvidersProvider.get(), accountProviderProvider.get());

    }
}
