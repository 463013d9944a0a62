/*
 * Adapts PassportModule.provideUserAccountsFetcher to the Factory<LinkedAccountFinder> interface.
 * create builds the factory from the module and two providers. Each get() pulls a fresh
 * AccountsProvider and Clock and passes them to the static helper, which returns the module's
 * result after a null check.
 */
package com.yandex.passport.di.factory;

import com.yandex.passport.account.Clock;
import com.yandex.passport.linkage.LinkedAccountFinder;
import com.yandex.passport.accounts.update.AccountsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a LinkedAccountFinder from the module's provideUserAccountsFetcher. It takes an AccountsProvider
 * and a Clock; the Clock is held in clockProvider.
 */
public final class LinkedAccountFinderFactory implements Factory<LinkedAccountFinder> {
  public final PassportModule module;
  public final Provider<AccountsProvider> accountsProviderProvider;

  public final Provider<Clock> clockProvider;

  public LinkedAccountFinderFactory(PassportModule module, 
                           Provider<AccountsProvider> accountsProviderProvider,
                           Provider<Clock> clockProvider) {
    this.module = module;
    this.accountsProviderProvider = accountsProviderProvider;
    this.clockProvider = clockProvider;
  }

  public static LinkedAccountFinderFactory create(PassportModule module, 
      Provider<AccountsProvider> accountsProviderProvider,
                                         Provider<Clock> clockProvider) {
    return new LinkedAccountFinderFactory(module, accountsProviderProvider, clockProvider);
  }

  public static LinkedAccountFinder provideLinkedAccountFinder(PassportModule instance,
      AccountsProvider accountsProvider, Clock clock) {
    // checkNotNull throws NullPointerException with the given message when the module returns
    // null, so callers never receive null from this binding.
    return Preconditions.checkNotNull(instance.provideUserAccountsFetcher(accountsProvider, clock), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public LinkedAccountFinder get() {
    // Nothing is cached here: every call asks both providers again and invokes the module anew, so
    // any reuse depends on the providers or an enclosing scope.
    return provideLinkedAccountFinder(module, accountsProviderProvider.get(), clockProvider.get());
  }
}
