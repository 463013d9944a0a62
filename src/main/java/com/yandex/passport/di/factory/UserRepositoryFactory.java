package com.yandex.passport.di.factory;

import com.yandex.passport.account.Clock;
import com.yandex.passport.accounts.update.AccountStorage;
import com.yandex.passport.accounts.update.SyncScheduler;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for SyncScheduler. Every get() resolves storage, URL providers and clock anew and
 * delegates to the module, caching nothing.
 */
public final class UserRepositoryFactory implements Factory<SyncScheduler> {
  public final PassportModule module;

  public final Provider<AccountStorage> userProvider;

  public final Provider<EnvironmentUrlProviders> apiUrlsProvider;

  public final Provider<Clock> settingsProvider;

  public UserRepositoryFactory(
      PassportModule module,
      Provider<AccountStorage> userProvider,
      Provider<EnvironmentUrlProviders> apiUrlsProvider,
      Provider<Clock> settingsProvider) {
    this.module = module;
    this.userProvider = userProvider;
    this.apiUrlsProvider = apiUrlsProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SyncScheduler get() {
    // Argument order must match provideSyncScheduler's parameters, so match providers by generic
    // type. A null from the module throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSyncScheduler(
            userProvider.get(), apiUrlsProvider.get(), settingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserRepositoryFactory create(
      PassportModule module,
      Provider<AccountStorage> userProvider,
      Provider<EnvironmentUrlProviders> apiUrlsProvider,
      Provider<Clock> settingsProvider) {
    return new UserRepositoryFactory(module, userProvider, apiUrlsProvider, settingsProvider);
  }

  public static SyncScheduler proxyProvideUserRepository(
      PassportModule instance,
      AccountStorage user,
      EnvironmentUrlProviders apiUrls,
      Clock settings) {
    // Same as get(), for callers that already hold the arguments.
    return Preconditions.checkNotNull(
        instance.provideSyncScheduler(user, apiUrls, settings),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
