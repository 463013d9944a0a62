/*
 * Produces the LoginService binding by passing clients, per-environment URL providers and the
 * event reporter to PassportModule.provideTokenAccess. Each get() reads all three providers, in
 * that order, and calls the module again. proxyProvideLoginService makes the same call for values
 * already in hand. The EnvironmentUrlProviders argument is the same type that ApiUrlsFactory
 * produces, so LoginService receives backends and frontends keyed by Environment.
 */
package com.yandex.passport.di.factory;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.database.Clients;
import com.yandex.passport.internal.token.management.LoginService;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoginServiceFactory implements Factory<LoginService> {
  public final PassportModule module;

  public final Provider<Clients> clientsProvider;

  /**
   * Yields the Environment-keyed collection of API backends and web URL builders.
   */
  public final Provider<EnvironmentUrlProviders> environmentUrlProvidersProvider;

  public final Provider<EventReporter> eventReporterProvider;

  public LoginServiceFactory(
      PassportModule module,
      Provider<Clients> clientsProvider,
      Provider<EnvironmentUrlProviders> environmentUrlProvidersProvider,
      Provider<EventReporter> eventReporterProvider) {
    this.module = module;
    this.clientsProvider = clientsProvider;
    this.environmentUrlProvidersProvider = environmentUrlProvidersProvider;
    this.eventReporterProvider = eventReporterProvider;
  }

  @Override
  public LoginService get() {
    // If provideTokenAccess returns null, this throws NullPointerException with the fixed message
    // instead of handing null to the caller.
    return Preconditions.checkNotNull(
        module.provideTokenAccess(clientsProvider.get(), environmentUrlProvidersProvider.get(), eventReporterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginServiceFactory create(
      PassportModule module,
      Provider<Clients> clientsProvider,
      Provider<EnvironmentUrlProviders> environmentUrlProvidersProvider,
      Provider<EventReporter> eventReporterProvider) {
    return new LoginServiceFactory(module, clientsProvider, environmentUrlProvidersProvider, eventReporterProvider);
  }

  /**
   * Static counterpart of get() for callers that already hold the three dependencies. It enforces
   * the same non-null rule.
   */
  public static LoginService proxyProvideLoginService(
      PassportModule instance,
      Clients clients,
      EnvironmentUrlProviders environmentUrlProviders,
      EventReporter eventReporter) {
    return Preconditions.checkNotNull(
        instance.provideTokenAccess(clients, environmentUrlProviders, eventReporter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
