package com.yandex.passport.di.factory;

import com.yandex.passport.announce.AccountsChangeAnnouncer;
import com.yandex.passport.core.accounts.sync.SyncCacheStorage;
import com.yandex.passport.accounts.update.AccountManagerHelper;
import com.yandex.passport.accounts.update.AccountsUpdaterRoute;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.database.Clients;
import com.yandex.passport.database.PreferencesHelper;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Holds providers instead of instances, so each get() resolves its dependencies at call time and
 * builds a new AccountsUpdaterRoute.
 */
public final class PassportModule_AccountsRouteFactory implements Factory<AccountsUpdaterRoute> {
  public final PassportModule module;

  public final Provider<AccountManagerHelper> accountManagerProvider;

  public final Provider<Clients> clientProvider;

  public final Provider<SyncCacheStorage> syncProvider;

  /**
   * Kept as a Provider and turned into a Lazy in get(), so the announcer is not resolved when the
   * route is built.
   */
  public final Provider<AccountsChangeAnnouncer> reporterProvider;

  public final Provider<PreferencesHelper> environmentProvider;

  public final Provider<EventReporter> routerProvider;

  public PassportModule_AccountsRouteFactory(
      PassportModule module,
      Provider<AccountManagerHelper> accountManagerProvider,
      Provider<Clients> clientProvider,
      Provider<SyncCacheStorage> syncProvider,
      Provider<AccountsChangeAnnouncer> reporterProvider,
      Provider<PreferencesHelper> environmentProvider,
      Provider<EventReporter> routerProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
    this.clientProvider = clientProvider;
    this.syncProvider = syncProvider;
    this.reporterProvider = reporterProvider;
    this.environmentProvider = environmentProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public AccountsUpdaterRoute get() {
    // Every dependency except the announcer is resolved eagerly before the module method runs.
    return provideAccountsRoute(
        module,
        accountManagerProvider.get(),
        clientProvider.get(),
        syncProvider.get(),
        DoubleCheck.lazy(reporterProvider),
        environmentProvider.get(),
        routerProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static PassportModule_AccountsRouteFactory create(
      PassportModule module,
      Provider<AccountManagerHelper> accountManagerProvider,
      Provider<Clients> clientProvider,
      Provider<SyncCacheStorage> syncProvider,
      Provider<AccountsChangeAnnouncer> reporterProvider,
      Provider<PreferencesHelper> environmentProvider,
      Provider<EventReporter> routerProvider) {
    return new PassportModule_AccountsRouteFactory(
        module,
        accountManagerProvider,
        clientProvider,
        syncProvider,
        reporterProvider,
        environmentProvider,
        routerProvider);
  }

  /**
   * Static so it can be called with ready instances without building a factory.
   */
  public static AccountsUpdaterRoute provideAccountsRoute(
      PassportModule instance,
      AccountManagerHelper accountManager,
      Clients masterClientToken,
      SyncCacheStorage syncCache,
      Lazy<AccountsChangeAnnouncer> reporter,
      PreferencesHelper environment,
      EventReporter eventReporter) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    // provideAccountsUpdater always returns a new object, so the check passes as long as that
    // stays true.
    return Preconditions.checkNotNull(instance.provideAccountsUpdater(
        accountManager, masterClientToken, syncCache, reporter, environment, eventReporter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
