/*
 * Exposes BackendModule.createApiClient as a Dagger Factory for BitmapLoader. get() fetches an
 * OkHttpClient from its provider and wraps it in a new loader. The static proxyProvideBitmapLoader
 * does the same with a client the caller supplies. A null result from the module becomes a
 * NullPointerException.
 */
package com.yandex.passport.di.factory;

import com.yandex.passport.internal.network.requests.BitmapLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BitmapLoaderFactory implements Factory<BitmapLoader> {
  public final BackendModule backendModule;

  public final Provider<OkHttpClient> okHttpProvider;

  public BitmapLoaderFactory(BackendModule backendModule, Provider<OkHttpClient> okHttpProvider) {
    this.backendModule = backendModule;
    this.okHttpProvider = okHttpProvider;
  }

  @Override
  public BitmapLoader get() {
    // Nothing is cached here: each get() builds a new BitmapLoader around whatever client the
    // provider returns at that moment.
    return Preconditions.checkNotNull(
        backendModule.createApiClient(okHttpProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BitmapLoaderFactory create(
      BackendModule backendModule, Provider<OkHttpClient> okHttpProvider) {
    return new BitmapLoaderFactory(backendModule, okHttpProvider);
  }

  public static BitmapLoader proxyProvideBitmapLoader(BackendModule instance, OkHttpClient okHttp) {
    return Preconditions.checkNotNull(
        instance.createApiClient(okHttp),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
