/*
 * Supplies the EnvironmentUrlProviders binding by passing two integer-keyed maps, one of API
 * backends and one of web URL builders, to BackendModule.buildApiEnvironments, which re-keys them
 * by Environment. get() reads both maps from their providers on every call. The static
 * proxyProvideApiUrls makes the same call with maps the caller already holds. Both paths reject a
 * null result with a NullPointerException that carries the fixed message.
 */
package com.yandex.passport.di.factory;

import com.yandex.passport.internal.network.parsers.ApiBackend;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.internal.network.parsers.WebUrlBuilder;

import java.util.Map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiUrlsFactory implements Factory<EnvironmentUrlProviders> {
  public final BackendModule backendModule;

  /**
   * Keys are integer environment codes; the module converts each one with Environment.from.
   */
  public final Provider<Map<Integer, ApiBackend>> backendsProvider;

  public final Provider<Map<Integer, WebUrlBuilder>> frontendsProvider;

  public ApiUrlsFactory(
      BackendModule backendModule,
      Provider<Map<Integer, ApiBackend>> backendsProvider,
      Provider<Map<Integer, WebUrlBuilder>> frontendsProvider) {
    this.backendModule = backendModule;
    this.backendsProvider = backendsProvider;
    this.frontendsProvider = frontendsProvider;
  }

  @Override
  public EnvironmentUrlProviders get() {
    // The backends map is fetched before the frontends map. An empty map on either side leaves
    // that side of the result with no environments.
    return Preconditions.checkNotNull(
        backendModule.buildApiEnvironments(backendsProvider.get(), frontendsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiUrlsFactory create(
      BackendModule backendModule,
      Provider<Map<Integer, ApiBackend>> backendsProvider,
      Provider<Map<Integer, WebUrlBuilder>> frontendsProvider) {
    return new ApiUrlsFactory(backendModule, backendsProvider, frontendsProvider);
  }

  public static EnvironmentUrlProviders proxyProvideApiUrls(
      BackendModule instance,
      Map<Integer, ApiBackend> backends,
      Map<Integer, WebUrlBuilder> frontends) {
    return Preconditions.checkNotNull(
        instance.buildApiEnvironments(backends, frontends),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
