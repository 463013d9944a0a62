package com.yandex.passport.di.factory;

import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.linkage.AccountLinker;
import com.yandex.passport.linkage.LinkageRefresher;
import com.yandex.passport.linkage.LinkedAccountFinder;
import com.yandex.passport.accounts.update.AccountRemover;
import com.yandex.passport.accounts.update.AccountStorage;
import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.internal.token.management.AccountsRemover;
import com.yandex.passport.internal.token.management.Analytics;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.accounts.autologin.AutoLoginAccountSelector;
import com.yandex.passport.push.Client;
import com.yandex.passport.push.ClientConfig;
import com.yandex.passport.push.ClientRequest;
import com.yandex.passport.accounts.AccountFacade;
import com.yandex.passport.support.misc.DebugInfoProvider;
import com.yandex.passport.experiments.ExperimentsOverrides;
import com.yandex.passport.database.PreferencesHelper;
import com.yandex.passport.accounts.util.AccountsProcessor;
import com.yandex.passport.accounts.util.Auth;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.accounts.util.PassportAccountActions;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the AccountFacade from the module and twenty-two dependencies. All twenty-two types are
 * distinct, so each slot is fixed by its type. Field and parameter names do not always describe
 * the type they hold, so check the type when rewiring.
 */
public final class SessionProviderFactory implements Factory<AccountFacade> {
  public final PassportModule module;
  public final Provider<PreferencesHelper> deviceInfoProvider;

  public final Provider<AccountsProvider> accountApiProvider;

  public final Provider<AccountStorage> accountStorageProvider;

  public final Provider<EnvironmentUrlProviders> networkClientProvider;

  public final Provider<AccountsProperties> configProvider;

  public final Provider<LoginController> databaseProvider;

  public final Provider<AutoLoginAccountSelector> reporterProvider;

  public final Provider<EventReporter> notifierProvider;

  public final Provider<AccountsRemover> loggerProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<ClientRequest> clientRequestProvider;

  public final Provider<Client> clientProvider;

  public final Provider<LinkedAccountFinder> authClientProvider;

  public final Provider<AccountLinker> authStoreProvider;

  public final Provider<DebugInfoProvider> updaterProvider;

  public final Provider<AccountRemover> tokenApiProvider;

  public final Provider<PassportAccountActions> preferencesProvider;

  public final Provider<LinkageRefresher> authCacheProvider;

  public final Provider<AccountsProcessor> cacheProvider;

  public final Provider<Auth> cryptoProvider;

  public final Provider<ExperimentsOverrides> settingsProvider;

  public final Provider<ClientConfig> clientConfigProvider;

  /**
   * The constructor, create and provideSession take the dependencies in the same order. Because no
   * two share a type, reordering one list without the others fails to compile instead of silently
   * swapping values.
   */
  public SessionProviderFactory(PassportModule module,
      Provider<PreferencesHelper> deviceInfoProvider,
      Provider<AccountsProvider> accountApiProvider,
      Provider<AccountStorage> accountStorageProvider,
      Provider<EnvironmentUrlProviders> networkClientProvider,
      Provider<AccountsProperties> configProvider,
      Provider<LoginController> databaseProvider,
      Provider<AutoLoginAccountSelector> reporterProvider,
      Provider<EventReporter> notifierProvider,
      Provider<AccountsRemover> loggerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ClientRequest> clientRequestProvider,
      Provider<Client> clientProvider,
      Provider<LinkedAccountFinder> authClientProvider,
      Provider<AccountLinker> authStoreProvider,
      Provider<DebugInfoProvider> updaterProvider,
      Provider<AccountRemover> tokenApiProvider,
      Provider<PassportAccountActions> preferencesProvider,
      Provider<LinkageRefresher> authCacheProvider,
      Provider<AccountsProcessor> cacheProvider,
      Provider<Auth> cryptoProvider,
      Provider<ExperimentsOverrides> settingsProvider,
      Provider<ClientConfig> clientConfigProvider) {
    this.module = module;
    this.deviceInfoProvider = deviceInfoProvider;
    this.accountApiProvider = accountApiProvider;
    this.accountStorageProvider = accountStorageProvider;
    this.networkClientProvider = networkClientProvider;
    this.configProvider = configProvider;
    this.databaseProvider = databaseProvider;
    this.reporterProvider = reporterProvider;
    this.notifierProvider = notifierProvider;
    this.loggerProvider = loggerProvider;
    this.analyticsProvider = analyticsProvider;
    this.clientRequestProvider = clientRequestProvider;
    this.clientProvider = clientProvider;
    this.authClientProvider = authClientProvider;
    this.authStoreProvider = authStoreProvider;
    this.updaterProvider = updaterProvider;
    this.tokenApiProvider = tokenApiProvider;
    this.preferencesProvider = preferencesProvider;
    this.authCacheProvider = authCacheProvider;
    this.cacheProvider = cacheProvider;
    this.cryptoProvider = cryptoProvider;
    this.settingsProvider = settingsProvider;
    this.clientConfigProvider = clientConfigProvider;
  }

  /**
   * Static equivalent of the constructor, with the same argument order.
   */
  public static SessionProviderFactory create(PassportModule module,
      Provider<PreferencesHelper> deviceInfoProvider,
      Provider<AccountsProvider> accountApiProvider,
      Provider<AccountStorage> accountStorageProvider,
      Provider<EnvironmentUrlProviders> networkClientProvider,
      Provider<AccountsProperties> configProvider,
      Provider<LoginController> databaseProvider,
      Provider<AutoLoginAccountSelector> reporterProvider,
      Provider<EventReporter> notifierProvider,
      Provider<AccountsRemover> loggerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ClientRequest> clientRequestProvider,
      Provider<Client> clientProvider,
      Provider<LinkedAccountFinder> authClientProvider,
      Provider<AccountLinker> authStoreProvider, 
      Provider<DebugInfoProvider> updaterProvider,
      Provider<AccountRemover> tokenApiProvider,
      Provider<PassportAccountActions> preferencesProvider,
      Provider<LinkageRefresher> authCacheProvider,
      Provider<AccountsProcessor> cacheProvider,
      Provider<Auth> cryptoProvider,
      Provider<ExperimentsOverrides> settingsProvider,
      Provider<ClientConfig> clientConfigProvider) {
    return new SessionProviderFactory(module, deviceInfoProvider, accountApiProvider, accountStorageProvider, networkClientProvider, configProvider, databaseProvider, reporterProvider, notifierProvider, loggerProvider, analyticsProvider, clientRequestProvider, clientProvider, authClientProvider, authStoreProvider, updaterProvider, tokenApiProvider, preferencesProvider, authCacheProvider, cacheProvider, cryptoProvider, settingsProvider, clientConfigProvider);
  }

  /**
   * Static, so a caller that already holds resolved values can build the facade without going
   * through the providers. Arguments are passed positionally to provideDomikPassportController, so
   * its parameter list must keep this exact order.
   */
  public static AccountFacade provideSession(PassportModule instance,
      PreferencesHelper deviceInfo,
      AccountsProvider accountApi,
      AccountStorage repository,
      EnvironmentUrlProviders client,
      AccountsProperties config,
      LoginController database,
      AutoLoginAccountSelector reporter,
      EventReporter notifier, AccountsRemover logger,
      Analytics analytics,
      ClientRequest clientRequest, Client providerHelper,
      LinkedAccountFinder authClient,
      AccountLinker authStore,
      DebugInfoProvider updater,
      AccountRemover tokenApi, PassportAccountActions preferences, LinkageRefresher authCache,
      AccountsProcessor cache, Auth crypto,
      ExperimentsOverrides settings, ClientConfig clientConfig) {
    // A null facade from the module throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(instance.provideDomikPassportController(deviceInfo, accountApi, repository, client, config, database, reporter, notifier, logger, analytics, clientRequest, providerHelper, authClient, authStore, updater, tokenApi, preferences, authCache, cache, crypto, settings, clientConfig), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call resolves all twenty-two providers in the order written, left to right, then asks the
   * module for a facade. This class caches nothing. Any cost or side effect of an unscoped
   * provider therefore repeats on every get(), and provider order matters only when such side
   * effects depend on each other.
   */
  @Override
  public AccountFacade get() {
    return provideSession(module, deviceInfoProvider.get(), accountApiProvider.get(), accountStorageProvider.get(), networkClientProvider.get(), configProvider.get(), databaseProvider.get(), reporterProvider.get(), notifierProvider.get(), loggerProvider.get(), analyticsProvider.get(), clientRequestProvider.get(), clientProvider.get(), authClientProvider.get(), authStoreProvider.get(), updaterProvider.get(), tokenApiProvider.get(), preferencesProvider.get(), authCacheProvider.get(), cacheProvider.get(), cryptoProvider.get(), settingsProvider.get(), clientConfigProvider.get());
  }
}
