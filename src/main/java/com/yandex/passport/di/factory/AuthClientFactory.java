package com.yandex.passport.di.factory;

import com.yandex.passport.account.Clock;
import com.yandex.passport.linkage.LinkedAccountFinder;
import com.yandex.passport.accounts.update.AccountsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a LinkedAccountFinder from the module's provideAuthClient. It takes an AccountsProvider
 * and a Clock; the Clock is held in lockProvider.
 */
public final class AuthClientFactory implements Factory<LinkedAccountFinder> {
  public final PassportModule module;
  public final Provider<AccountsProvider> accountApiProvider;

  public final Provider<Clock> lockProvider;

  public AuthClientFactory(PassportModule module, 
                           Provider<AccountsProvider> accountApiProvider,
                           Provider<Clock> lockProvider) {
    this.module = module;
    this.accountApiProvider = accountApiProvider;
    this.lockProvider = lockProvider;
  }

  public static AuthClientFactory create(PassportModule module, 
      Provider<AccountsProvider> accountApiProvider,
                                         Provider<Clock> lockProvider) {
    return new AuthClientFactory(module, accountApiProvider, lockProvider);
  }

  public static LinkedAccountFinder provideAuthClient(PassportModule instance,
      AccountsProvider accountApi, Clock lock) {
    // The module receives the accounts source first and the Clock second. A null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUserAccountsFetcher(accountApi, lock), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public LinkedAccountFinder get() {
    // Both providers are resolved again on every call, accounts first. No finder is cached here.
    return provideAuthClient(module, accountApiProvider.get(), lockProvider.get());
  }
}
