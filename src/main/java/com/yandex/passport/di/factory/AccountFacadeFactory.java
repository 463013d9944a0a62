/*
 * Builds an AccountFacade by passing twenty-two collaborators to
 * PassportModule.provideDomikPassportController and rejecting a null result. The constructor and
 * create only store the module and the providers. Nothing is resolved until get() runs. At that
 * point each provider is asked for its value, and the values go through the static
 * provideAccountFacade to the module method. Several of the requested types (ClientRequest,
 * AccountLinker, AutoLoginAccountSelector, EventReporter) are the same types that other factories
 * in this package produce or consume. A graph is wired by handing one factory's output type to
 * another as a Provider.
 */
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
 * distinct, so each slot is fixed by its type.
 */
public final class AccountFacadeFactory implements Factory<AccountFacade> {
  /**
   * Held directly rather than through a Provider, so every get() on one factory calls the same
   * module object.
   */
  public final PassportModule module;
  /**
   * None of these providers is read in the constructor. Each one is read once per get() call, and
   * this class keeps none of the values it receives.
   */
  public final Provider<PreferencesHelper> preferencesHelperProvider;

  public final Provider<AccountsProvider> accountsProviderProvider;

  public final Provider<AccountStorage> accountStorageProvider;

  public final Provider<EnvironmentUrlProviders> environmentUrlProvidersProvider;

  public final Provider<AccountsProperties> accountsPropertiesProvider;

  public final Provider<LoginController> loginControllerProvider;

  /**
   * AutoLoginAccountSelector is the type AutoLoginAccountSelectorFactory in this package returns
   * from its get().
   */
  public final Provider<AutoLoginAccountSelector> autoLoginAccountSelectorProvider;

  /**
   * EventReporter is also a dependency of AccountHasherFactory, AccountManagerHelperFactory and
   * ClientRequestFactory.
   */
  public final Provider<EventReporter> eventReporterProvider;

  public final Provider<AccountsRemover> accountsRemoverProvider;

  public final Provider<Analytics> analyticsProvider;

  /**
   * ClientRequest is the type ClientRequestFactory in this package produces through
   * providePushRegistrar.
   */
  public final Provider<ClientRequest> clientRequestProvider;

  public final Provider<Client> clientProvider;

  public final Provider<LinkedAccountFinder> linkedAccountFinderProvider;

  /**
   * AccountLinker is the type AccountLinkerFactory in this package produces through
   * provideUserAccountsStore.
   */
  public final Provider<AccountLinker> accountLinkerProvider;

  public final Provider<DebugInfoProvider> debugInfoProviderProvider;

  public final Provider<AccountRemover> accountRemoverProvider;

  public final Provider<PassportAccountActions> passportAccountActionsProvider;

  public final Provider<LinkageRefresher> linkageRefresherProvider;

  public final Provider<AccountsProcessor> accountsProcessorProvider;

  public final Provider<Auth> authProvider;

  public final Provider<ExperimentsOverrides> experimentsOverridesProvider;

  public final Provider<ClientConfig> clientConfigProvider;

  /**
   * The constructor, create and provideAccountFacade take the dependencies in the same order. Because no
   * two share a type, reordering one list without the others fails to compile instead of silently
   * swapping values.
   */
  public AccountFacadeFactory(PassportModule module,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<AccountsProvider> accountsProviderProvider,
      Provider<AccountStorage> accountStorageProvider,
      Provider<EnvironmentUrlProviders> environmentUrlProvidersProvider,
      Provider<AccountsProperties> accountsPropertiesProvider,
      Provider<LoginController> loginControllerProvider,
      Provider<AutoLoginAccountSelector> autoLoginAccountSelectorProvider,
      Provider<EventReporter> eventReporterProvider,
      Provider<AccountsRemover> accountsRemoverProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ClientRequest> clientRequestProvider,
      Provider<Client> clientProvider,
      Provider<LinkedAccountFinder> linkedAccountFinderProvider,
      Provider<AccountLinker> accountLinkerProvider,
      Provider<DebugInfoProvider> debugInfoProviderProvider,
      Provider<AccountRemover> accountRemoverProvider,
      Provider<PassportAccountActions> passportAccountActionsProvider,
      Provider<LinkageRefresher> linkageRefresherProvider,
      Provider<AccountsProcessor> accountsProcessorProvider,
      Provider<Auth> authProvider,
      Provider<ExperimentsOverrides> experimentsOverridesProvider,
      Provider<ClientConfig> clientConfigProvider) {
    // Only assignments happen here, with no null checks. A null provider is not noticed until
    // get() calls it, and then it fails with a NullPointerException.
    this.module = module;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.accountsProviderProvider = accountsProviderProvider;
    this.accountStorageProvider = accountStorageProvider;
    this.environmentUrlProvidersProvider = environmentUrlProvidersProvider;
    this.accountsPropertiesProvider = accountsPropertiesProvider;
    this.loginControllerProvider = loginControllerProvider;
    this.autoLoginAccountSelectorProvider = autoLoginAccountSelectorProvider;
    this.eventReporterProvider = eventReporterProvider;
    this.accountsRemoverProvider = accountsRemoverProvider;
    this.analyticsProvider = analyticsProvider;
    this.clientRequestProvider = clientRequestProvider;
    this.clientProvider = clientProvider;
    this.linkedAccountFinderProvider = linkedAccountFinderProvider;
    this.accountLinkerProvider = accountLinkerProvider;
    this.debugInfoProviderProvider = debugInfoProviderProvider;
    this.accountRemoverProvider = accountRemoverProvider;
    this.passportAccountActionsProvider = passportAccountActionsProvider;
    this.linkageRefresherProvider = linkageRefresherProvider;
    this.accountsProcessorProvider = accountsProcessorProvider;
    this.authProvider = authProvider;
    this.experimentsOverridesProvider = experimentsOverridesProvider;
    this.clientConfigProvider = clientConfigProvider;
  }

  /**
   * Does nothing but forward to the constructor with the same arguments in the same order. A
   * parameter added to the constructor must be added here as well, or this call stops compiling.
   */
  public static AccountFacadeFactory create(PassportModule module,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<AccountsProvider> accountsProviderProvider,
      Provider<AccountStorage> accountStorageProvider,
      Provider<EnvironmentUrlProviders> environmentUrlProvidersProvider,
      Provider<AccountsProperties> accountsPropertiesProvider,
      Provider<LoginController> loginControllerProvider,
      Provider<AutoLoginAccountSelector> autoLoginAccountSelectorProvider,
      Provider<EventReporter> eventReporterProvider,
      Provider<AccountsRemover> accountsRemoverProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ClientRequest> clientRequestProvider,
      Provider<Client> clientProvider,
      Provider<LinkedAccountFinder> linkedAccountFinderProvider,
      Provider<AccountLinker> accountLinkerProvider, 
      Provider<DebugInfoProvider> debugInfoProviderProvider,
      Provider<AccountRemover> accountRemoverProvider,
      Provider<PassportAccountActions> passportAccountActionsProvider,
      Provider<LinkageRefresher> linkageRefresherProvider,
      Provider<AccountsProcessor> accountsProcessorProvider,
      Provider<Auth> authProvider,
      Provider<ExperimentsOverrides> experimentsOverridesProvider,
      Provider<ClientConfig> clientConfigProvider) {
    return new AccountFacadeFactory(module, preferencesHelperProvider, accountsProviderProvider, accountStorageProvider, environmentUrlProvidersProvider, accountsPropertiesProvider, loginControllerProvider, autoLoginAccountSelectorProvider, eventReporterProvider, accountsRemoverProvider, analyticsProvider, clientRequestProvider, clientProvider, linkedAccountFinderProvider, accountLinkerProvider, debugInfoProviderProvider, accountRemoverProvider, passportAccountActionsProvider, linkageRefresherProvider, accountsProcessorProvider, authProvider, experimentsOverridesProvider, clientConfigProvider);
  }

  /**
   * Static, so code that already holds built instances can get a facade without wrapping them in
   * Providers. The values are passed to the module in exactly the order they arrive, with no
   * transformation.
   */
  public static AccountFacade provideAccountFacade(PassportModule instance,
      PreferencesHelper preferencesHelper,
      AccountsProvider accountsProvider,
      AccountStorage accountStorage,
      EnvironmentUrlProviders environmentUrlProviders,
      AccountsProperties accountsProperties,
      LoginController loginController,
      AutoLoginAccountSelector autoLoginAccountSelector,
      EventReporter eventReporter, AccountsRemover accountsRemover,
      Analytics analytics,
      ClientRequest clientRequest, Client client,
      LinkedAccountFinder linkedAccountFinder,
      AccountLinker accountLinker,
      DebugInfoProvider debugInfoProvider,
      AccountRemover accountRemover, PassportAccountActions passportAccountActions, LinkageRefresher linkageRefresher,
      AccountsProcessor accountsProcessor, Auth auth,
      ExperimentsOverrides experimentsOverrides, ClientConfig clientConfig) {
    // If the module method returns null, Dagger's checkNotNull throws a NullPointerException
    // carrying this message. A caller therefore never receives a null facade, either from this
    // method or from get().
    return Preconditions.checkNotNull(instance.provideDomikPassportController(preferencesHelper, accountsProvider, accountStorage, environmentUrlProviders, accountsProperties, loginController, autoLoginAccountSelector, eventReporter, accountsRemover, analytics, clientRequest, client, linkedAccountFinder, accountLinker, debugInfoProvider, accountRemover, passportAccountActions, linkageRefresher, accountsProcessor, auth, experimentsOverrides, clientConfig), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A new AccountFacade is requested from the module on every call, because the factory keeps no
   * cache of its own.
   */
  @Override
  public AccountFacade get() {
    // Java evaluates the arguments left to right, so the providers are called in field order,
    // preferencesHelperProvider first and clientConfigProvider last. If any provider throws, the
    // later ones are never called and the module method is not reached.
    return provideAccountFacade(module, preferencesHelperProvider.get(), accountsProviderProvider.get(), accountStorageProvider.get(), environmentUrlProvidersProvider.get(), accountsPropertiesProvider.get(), loginControllerProvider.get(), autoLoginAccountSelectorProvider.get(), eventReporterProvider.get(), accountsRemoverProvider.get(), analyticsProvider.get(), clientRequestProvider.get(), clientProvider.get(), linkedAccountFinderProvider.get(), accountLinkerProvider.get(), debugInfoProviderProvider.get(), accountRemoverProvider.get(), passportAccountActionsProvider.get(), linkageRefresherProvider.get(), accountsProcessorProvider.get(), authProvider.get(), experimentsOverridesProvider.get(), clientConfigProvider.get());
  }
}
