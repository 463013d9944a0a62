package com.yandex.passport.di.factory;

import com.yandex.passport.account.Clock;
import com.yandex.passport.analytics.AnalyticsTrackerWrapper;
import com.yandex.passport.network.ResponseParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ResponseParser. Each get() builds a new one from the tracker and clock
 * providers.
 */
public final class AuthApiFactory implements Factory<ResponseParser> {
  public final BackendModule backendModule;

  public final Provider<AnalyticsTrackerWrapper> credentialsProvider;

  public final Provider<Clock> settingsProvider;

  public AuthApiFactory(
      BackendModule backendModule,
      Provider<AnalyticsTrackerWrapper> credentialsProvider,
      Provider<Clock> settingsProvider) {
    this.backendModule = backendModule;
    this.credentialsProvider = credentialsProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ResponseParser get() {
    // The tracker goes first and the clock second, matching createAuthApi. A null result throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        backendModule.createAuthApi(credentialsProvider.get(), settingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthApiFactory create(
      BackendModule backendModule,
      Provider<AnalyticsTrackerWrapper> credentialsProvider,
      Provider<Clock> settingsProvider) {
    return new AuthApiFactory(backendModule, credentialsProvider, settingsProvider);
  }

  public static ResponseParser proxyProvideAuthApi(
      BackendModule instance,
      AnalyticsTrackerWrapper authResultHandler,
      Clock serverSettings) {
    // Same as get(), with resolved arguments.
    return Preconditions.checkNotNull(
        instance.createAuthApi(authResultHandler, serverSettings),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
