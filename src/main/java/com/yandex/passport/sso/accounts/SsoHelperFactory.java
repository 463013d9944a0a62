/*
 * Dagger factory that builds an SsoHelper from a context and an event reporter, reading both from
 * providers each time get is called.
 */
package com.yandex.passport.sso.accounts;

import android.content.Context;

import com.yandex.passport.analytics.EventReporter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A factory for creating SsoHelper objects.
 */
public final class SsoHelperFactory implements Factory<SsoHelper> {
  public final Provider<Context> contextProvider;

  public final Provider<EventReporter> accountsBackendProvider;

  public SsoHelperFactory(
      Provider<Context> contextProvider, Provider<EventReporter> accountsBackendProvider) {
    this.contextProvider = contextProvider;
    this.accountsBackendProvider = accountsBackendProvider;
  }

  @Override
  public SsoHelper get() {
    // Each call resolves both providers and constructs a new helper, so whether instances are
    // shared depends only on how the providers are bound.
    return newInstance(contextProvider.get(), accountsBackendProvider.get());
  }

  public static SsoHelperFactory create(
      Provider<Context> contextProvider, Provider<EventReporter> accountsBackendProvider) {
    return new SsoHelperFactory(contextProvider, accountsBackendProvider);
  }

  /**
   * Constructs the helper directly from ready values, without going through the providers.
   */
  public static SsoHelper newInstance(Context context, EventReporter accountsBackend) {
    return new SsoHelper(context, accountsBackend);
  }
}
