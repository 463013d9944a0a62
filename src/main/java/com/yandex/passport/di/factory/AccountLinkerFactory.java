/*
 * Produces an AccountLinker from an AccountsProvider, an AccountStorage and
 * EnvironmentUrlProviders through PassportModule.provideUserAccountsStore. Construction and create
 * only keep the providers. get() resolves the three providers on each call and passes the values
 * through the static provideAccountLinker, which refuses a null result. AccountFacadeFactory takes
 * a Provider of the same AccountLinker type.
 */
package com.yandex.passport.di.factory;

import com.yandex.passport.linkage.AccountLinker;
import com.yandex.passport.accounts.update.AccountStorage;
import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountLinkerFactory implements Factory<AccountLinker> {
  /**
   * The module is kept as a plain reference and reused for every call to get().
   */
  public final PassportModule module;
  public final Provider<AccountsProvider> accountsProviderProvider;

  public final Provider<AccountStorage> accountStorageProvider;

  public final Provider<EnvironmentUrlProviders> environmentUrlProvidersProvider;

  /**
   * Stores the providers without calling them, so a provider that is null or failing shows up only
   * when get() runs.
   */
  public AccountLinkerFactory(PassportModule module, 
                          Provider<AccountsProvider> accountsProviderProvider,
                          Provider<AccountStorage> accountStorageProvider,
                          Provider<EnvironmentUrlProviders> environmentUrlProvidersProvider) {
    this.module = module;
    this.accountsProviderProvider = accountsProviderProvider;
    this.accountStorageProvider = accountStorageProvider;
    this.environmentUrlProvidersProvider = environmentUrlProvidersProvider;
  }

  /**
   * Forwards to the constructor unchanged. The parameter order is accounts provider, storage, then
   * environment URL providers.
   */
  public static AccountLinkerFactory create(PassportModule module, 
      Provider<AccountsProvider> accountsProviderProvider,
      Provider<AccountStorage> accountStorageProvider,
      Provider<EnvironmentUrlProviders> environmentUrlProvidersProvider) {
    return new AccountLinkerFactory(module, accountsProviderProvider, accountStorageProvider, environmentUrlProvidersProvider);
  }

  /**
   * Static so a caller holding built dependencies can skip the providers. The module method it
   * calls is provideUserAccountsStore.
   */
  public static AccountLinker provideAccountLinker(PassportModule instance,
      AccountsProvider accountsProvider, AccountStorage accountStorage, EnvironmentUrlProviders environmentUrlProviders) {
    // A null from the module becomes a NullPointerException with this message instead of a null
    // AccountLinker.
    return Preconditions.checkNotNull(instance.provideUserAccountsStore(accountsProvider, accountStorage, environmentUrlProviders), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The providers are read left to right on every call and nothing is cached, so each call asks
   * the module for a new AccountLinker.
   */
  @Override public AccountLinker get() {
    return provideAccountLinker(module, accountsProviderProvider.get(), accountStorageProvider.get(), environmentUrlProvidersProvider.get());
  }
}
