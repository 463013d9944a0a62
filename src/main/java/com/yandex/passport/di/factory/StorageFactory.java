package com.yandex.passport.di.factory;

import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.accounts.update.AccountStorage;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.bindphone.AccountsLoader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds an AccountsLoader via provideAccountsLoader each time get() runs. Nothing is cached here.
 */
public final class StorageFactory implements Factory<AccountsLoader> {
    public final PassportModule module;
    /**
     * Supplies EnvironmentUrlProviders, not a database type. Dagger matches it by type, so the
     * field name has no effect.
     */
    public final Provider<EnvironmentUrlProviders> databaseProvider;
    public final Provider<AccountsProvider> accountProviderProvider;
    public final Provider<AccountStorage> accountStorageProvider;

    public StorageFactory(PassportModule module, Provider<EnvironmentUrlProviders> databaseProvider, Provider<AccountsProvider> accountProviderProvider, Provider<AccountStorage> accountStorageProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
        this.accountProviderProvider = accountProviderProvider;
        this.accountStorageProvider = accountStorageProvider;
    }

    public static StorageFactory create(PassportModule module,
            Provider<EnvironmentUrlProviders> databaseProvider, Provider<AccountsProvider> accountProviderProvider, Provider<AccountStorage> accountStorageProvider) {
        return new StorageFactory(module, databaseProvider, accountProviderProvider, accountStorageProvider);
    }

    /**
     * A null from the module becomes a NullPointerException with the message below, so callers
     * never receive null.
     */
    public static AccountsLoader provideStorage(PassportModule instance, EnvironmentUrlProviders database, AccountsProvider accountProvider, AccountStorage accountStorage) {
        return Preconditions.checkNotNull(instance.provideAccountsLoader(database, accountProvider, accountStorage), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AccountsLoader get() {
        // The order of the get() calls follows the module's parameter order.
        return provideStorage(module, databaseProvider.get(), accountProviderProvider.get(), accountStorageProvider.get());
    }
}
