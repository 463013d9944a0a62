/*
 * Supplies AccountsCache objects to a Dagger graph. get() pulls an AccountStorage and then an
 * EnvironmentUrlProviders from the two stored providers. It hands both, with the stored
 * PassportModule, to the static provideAccountsCache, which calls the module method and rejects a
 * null result. The module method constructs a new AccountsCache on each call, so each get() yields
 * a fresh object and queries both providers again.
 */
package com.yandex.passport.di.factory;

import com.yandex.passport.accounts.update.AccountStorage;
import com.yandex.passport.accounts.update.AccountsCache;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountsCacheFactory implements Factory<AccountsCache> {
  public final PassportModule module;
  public final Provider<AccountStorage> accountStorageProvider;

  public final Provider<EnvironmentUrlProviders> environmentUrlProvidersProvider;

  public AccountsCacheFactory(PassportModule module,
      Provider<AccountStorage> accountStorageProvider,
      Provider<EnvironmentUrlProviders> environmentUrlProvidersProvider) {
    this.module = module;
    this.accountStorageProvider = accountStorageProvider;
    this.environmentUrlProvidersProvider = environmentUrlProvidersProvider;
  }

  public static AccountsCacheFactory create(PassportModule module, 
      Provider<AccountStorage> accountStorageProvider,
      Provider<EnvironmentUrlProviders> environmentUrlProvidersProvider) {
    return new AccountsCacheFactory(module, accountStorageProvider, environmentUrlProvidersProvider);
  }

  public static AccountsCache provideAccountsCache(PassportModule instance,
      AccountStorage accounts, EnvironmentUrlProviders environmentUrlProviders) {
    // If the module returns null, Preconditions.checkNotNull throws a NullPointerException
    // carrying this message, so a null never reaches an injection site. Otherwise the module's
    // object is returned unchanged.
    return Preconditions.checkNotNull(instance.provideAccountsCache(accounts, environmentUrlProviders), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AccountsCache get() {
    return provideAccountsCache(module, accountStorageProvider.get(), environmentUrlProvidersProvider.get());
  }
}
