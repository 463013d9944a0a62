/*
 * Builds an AccountsUpdaterRoute for Dagger by taking the module and six dependency providers and
 * passing the resolved values to the module's provideAccountsUpdater. The constructor and create
 * only store the providers, so nothing is built until get is called. Each get call resolves five
 * providers right away. It wraps the announcer provider in a Lazy, so the announcer is built only
 * when the route first uses it. A null result from the module is rejected before it reaches the
 * caller.
 */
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

public final class PassportModule_AccountsRouteFactory implements Factory<AccountsUpdaterRoute> {
  public final PassportModule module;

  public final Provider<AccountManagerHelper> accountManagerHelperProvider;

  public final Provider<Clients> clientsProvider;

  public final Provider<SyncCacheStorage> syncCacheStorageProvider;

  /**
   * get never calls this provider directly; it only wraps it in a Lazy, so the announcer can still
   * be unbuilt when the route is created.
   */
  public final Provider<AccountsChangeAnnouncer> accountsChangeAnnouncerProvider;

  public final Provider<PreferencesHelper> preferencesHelperProvider;

  public final Provider<EventReporter> eventReporterProvider;

  public PassportModule_AccountsRouteFactory(
      PassportModule module,
      Provider<AccountManagerHelper> accountManagerHelperProvider,
      Provider<Clients> clientsProvider,
      Provider<SyncCacheStorage> syncCacheStorageProvider,
      Provider<AccountsChangeAnnouncer> accountsChangeAnnouncerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<EventReporter> eventReporterProvider) {
    this.module = module;
    this.accountManagerHelperProvider = accountManagerHelperProvider;
    this.clientsProvider = clientsProvider;
    this.syncCacheStorageProvider = syncCacheStorageProvider;
    this.accountsChangeAnnouncerProvider = accountsChangeAnnouncerProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.eventReporterProvider = eventReporterProvider;
  }

  @Override
  public AccountsUpdaterRoute get() {
    // Each call asks every provider again and builds a new Lazy, so any sharing of instances
    // between routes comes from the providers' own scoping and not from this factory.
    return provideAccountsRoute(
        module,
        accountManagerHelperProvider.get(),
        clientsProvider.get(),
        syncCacheStorageProvider.get(),
        DoubleCheck.lazy(accountsChangeAnnouncerProvider),
        preferencesHelperProvider.get(),
        eventReporterProvider.get());
  }

  /**
   * Same as calling the constructor: it stores the arguments as given, and no provider is called
   * here.
   */
  public static PassportModule_AccountsRouteFactory create(
      PassportModule module,
      Provider<AccountManagerHelper> accountManagerHelperProvider,
      Provider<Clients> clientsProvider,
      Provider<SyncCacheStorage> syncCacheStorageProvider,
      Provider<AccountsChangeAnnouncer> accountsChangeAnnouncerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<EventReporter> eventReporterProvider) {
    return new PassportModule_AccountsRouteFactory(
        module,
        accountManagerHelperProvider,
        clientsProvider,
        syncCacheStorageProvider,
        accountsChangeAnnouncerProvider,
        preferencesHelperProvider,
        eventReporterProvider);
  }

  /**
   * Takes values that are already resolved, so it can be called without providers; get resolves
   * them and then delegates here.
   */
  public static AccountsUpdaterRoute provideAccountsRoute(
      PassportModule instance,
      AccountManagerHelper accountManagerHelper,
      Clients clients,
      SyncCacheStorage syncCache,
      Lazy<AccountsChangeAnnouncer> accountsChangeAnnouncer,
      PreferencesHelper preferencesHelper,
      EventReporter eventReporter) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // callers never receive a null route.
    return Preconditions.checkNotNull(instance.provideAccountsUpdater(
        accountManagerHelper, clients, syncCache, accountsChangeAnnouncer, preferencesHelper, eventReporter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
