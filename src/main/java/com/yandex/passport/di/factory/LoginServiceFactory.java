package com.yandex.passport.di.factory;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.database.Clients;
import com.yandex.passport.internal.token.management.LoginService;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for LoginService. Each get() resolves the three providers again and asks the
 * module for a new result, with no caching here.
 */
public final class LoginServiceFactory implements Factory<LoginService> {
  public final PassportModule module;

  public final Provider<Clients> environmentProvider;

  public final Provider<EnvironmentUrlProviders> apiUrlsProvider;

  public final Provider<EventReporter> clientProvider;

  public LoginServiceFactory(
      PassportModule module,
      Provider<Clients> environmentProvider,
      Provider<EnvironmentUrlProviders> apiUrlsProvider,
      Provider<EventReporter> clientProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.apiUrlsProvider = apiUrlsProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public LoginService get() {
    // Argument order must match provideTokenAccess, so go by the providers' generic types, not
    // their field names. A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideTokenAccess(environmentProvider.get(), apiUrlsProvider.get(), clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginServiceFactory create(
      PassportModule module,
      Provider<Clients> environmentProvider,
      Provider<EnvironmentUrlProviders> apiUrlsProvider,
      Provider<EventReporter> clientProvider) {
    return new LoginServiceFactory(module, environmentProvider, apiUrlsProvider, clientProvider);
  }

  public static LoginService proxyProvideLoginService(
      PassportModule instance,
      Clients environment,
      EnvironmentUrlProviders apiUrls,
      EventReporter client) {
    // Same as get(), for callers that already hold the arguments.
    return Preconditions.checkNotNull(
        instance.provideTokenAccess(environment, apiUrls, client),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
