/*
 * Wraps PassportModule.provideLoginController as a Factory<LoginController>. The constructor, or
 * the static create, stores the module and five providers. get() resolves each provider in
 * parameter order, hands the values to the module and rejects a null result.
 * proxyProvideLoginController makes the same call for callers that already hold the five objects,
 * with no providers involved.
 */
package com.yandex.passport.di.factory;

import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.database.Clients;
import com.yandex.passport.accounts.update.AccountAdder;
import com.yandex.passport.accounts.util.LoginController;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoginControllerFactory implements Factory<LoginController> {
  /**
   * Module whose provideLoginController is invoked on every get(); the same reference is used for
   * all calls.
   */
  public final PassportModule module;

  public final Provider<EnvironmentUrlProviders> environmentUrlProvidersProvider;

  public final Provider<AccountAdder> accountAdderProvider;

  public final Provider<AccountsProperties> accountsPropertiesProvider;

  public final Provider<Clients> clientsProvider;

  public final Provider<EventReporter> eventReporterProvider;

  public LoginControllerFactory(
      PassportModule module,
      Provider<EnvironmentUrlProviders> environmentUrlProvidersProvider,
      Provider<AccountAdder> accountAdderProvider,
      Provider<AccountsProperties> accountsPropertiesProvider,
      Provider<Clients> clientsProvider,
      Provider<EventReporter> eventReporterProvider) {
    this.module = module;
    this.environmentUrlProvidersProvider = environmentUrlProvidersProvider;
    this.accountAdderProvider = accountAdderProvider;
    this.accountsPropertiesProvider = accountsPropertiesProvider;
    this.clientsProvider = clientsProvider;
    this.eventReporterProvider = eventReporterProvider;
  }

  @Override
  public LoginController get() {
    // Java evaluates the arguments left to right, so the providers are asked in this order:
    // EnvironmentUrlProviders, AccountAdder, AccountsProperties, Clients, EventReporter. If one
    // throws, the later ones are not asked and the module is not called. A null result raises
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideLoginController(
            environmentUrlProvidersProvider.get(),
            accountAdderProvider.get(),
            accountsPropertiesProvider.get(),
            clientsProvider.get(),
            eventReporterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginControllerFactory create(
      PassportModule module,
      Provider<EnvironmentUrlProviders> environmentUrlProvidersProvider,
      Provider<AccountAdder> accountAdderProvider,
      Provider<AccountsProperties> accountsPropertiesProvider,
      Provider<Clients> clientsProvider,
      Provider<EventReporter> eventReporterProvider) {
    return new LoginControllerFactory(
        module,
        environmentUrlProvidersProvider,
        accountAdderProvider,
        accountsPropertiesProvider,
        clientsProvider,
        eventReporterProvider);
  }

  /**
   * Same null-checked call as get(), but with arguments already resolved; it reads none of this
   * factory's fields, so it can be used without an instance.
   */
  public static LoginController proxyProvideLoginController(
      PassportModule instance,
      EnvironmentUrlProviders environmentUrlProviders,
      AccountAdder accountAdder,
      AccountsProperties accountsProperties,
      Clients clients,
      EventReporter eventReporter) {
    return Preconditions.checkNotNull(
        instance.provideLoginController(environmentUrlProviders, accountAdder, accountsProperties, clients, eventReporter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
