/*
 * Turns PassportModule.provideSyncScheduler into a Factory<SyncScheduler>. get() resolves an
 * AccountStorage, EnvironmentUrlProviders and a Clock, in that order, passes them to the module
 * and null-checks the outcome. proxyProvideSyncScheduler makes the same checked call with values
 * the caller already has.
 */
package com.yandex.passport.di.factory;

import com.yandex.passport.account.Clock;
import com.yandex.passport.accounts.update.AccountStorage;
import com.yandex.passport.accounts.update.SyncScheduler;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SyncSchedulerFactory implements Factory<SyncScheduler> {
  public final PassportModule module;

  public final Provider<AccountStorage> accountStorageProvider;

  public final Provider<EnvironmentUrlProviders> environmentUrlProvidersProvider;

  public final Provider<Clock> clockProvider;

  /**
   * Stores the module and providers as given; they are not read until get().
   */
  public SyncSchedulerFactory(
      PassportModule module,
      Provider<AccountStorage> accountStorageProvider,
      Provider<EnvironmentUrlProviders> environmentUrlProvidersProvider,
      Provider<Clock> clockProvider) {
    this.module = module;
    this.accountStorageProvider = accountStorageProvider;
    this.environmentUrlProvidersProvider = environmentUrlProvidersProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public SyncScheduler get() {
    // Providers are read left to right, and afresh on each call. A null from the module becomes a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSyncScheduler(
            accountStorageProvider.get(), environmentUrlProvidersProvider.get(), clockProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SyncSchedulerFactory create(
      PassportModule module,
      Provider<AccountStorage> accountStorageProvider,
      Provider<EnvironmentUrlProviders> environmentUrlProvidersProvider,
      Provider<Clock> clockProvider) {
    return new SyncSchedulerFactory(module, accountStorageProvider, environmentUrlProvidersProvider, clockProvider);
  }

  /**
   * Uses no fields, so it works without a factory instance; its argument order matches the module
   * method's.
   */
  public static SyncScheduler proxyProvideSyncScheduler(
      PassportModule instance,
      AccountStorage accountStorage,
      EnvironmentUrlProviders environmentUrlProviders,
      Clock clock) {
    return Preconditions.checkNotNull(
        instance.provideSyncScheduler(accountStorage, environmentUrlProviders, clock),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
