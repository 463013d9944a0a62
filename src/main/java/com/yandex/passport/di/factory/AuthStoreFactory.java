package com.yandex.passport.di.factory;

import com.yandex.passport.linkage.AccountLinker;
import com.yandex.passport.accounts.update.AccountStorage;
import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies an AccountLinker from the module's provideUserAccountsStore. It is built from the
 * accounts source, the account storage and the environment URL providers.
 */
public final class AuthStoreFactory implements Factory<AccountLinker> {
  public final PassportModule module;
  public final Provider<AccountsProvider> accountApiProvider;

  public final Provider<AccountStorage> accountStorageProvider;

  public final Provider<EnvironmentUrlProviders> networkClientProvider;

  public AuthStoreFactory(PassportModule module, 
                          Provider<AccountsProvider> accountApiProvider,
                          Provider<AccountStorage> accountStorageProvider,
                          Provider<EnvironmentUrlProviders> networkClientProvider) {
    this.module = module;
    this.accountApiProvider = accountApiProvider;
    this.accountStorageProvider = accountStorageProvider;
    this.networkClientProvider = networkClientProvider;
  }

  public static AuthStoreFactory create(PassportModule module, 
      Provider<AccountsProvider> accountApiProvider,
      Provider<AccountStorage> accountStorageProvider,
      Provider<EnvironmentUrlProviders> networkClientProvider) {
    return new AuthStoreFactory(module, accountApiProvider, accountStorageProvider, networkClientProvider);
  }

  /**
   * Arguments go positionally to provideUserAccountsStore in the order source, storage, URL
   * providers. The three types differ, so a swapped order does not compile.
   */
  public static AccountLinker provideAuthStore(PassportModule instance,
      AccountsProvider accountApi, AccountStorage repository, EnvironmentUrlProviders client) {
    return Preconditions.checkNotNull(instance.provideUserAccountsStore(accountApi, repository, client), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public AccountLinker get() {
    // All three providers are resolved in the order written on each call. This class keeps no
    // AccountLinker between calls.
    return provideAuthStore(module, accountApiProvider.get(), accountStorageProvider.get(), networkClientProvider.get());
  }
}
