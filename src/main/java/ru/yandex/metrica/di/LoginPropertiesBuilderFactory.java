/*
 * Produces a Passport login properties builder from PassportModule, fed by a filter provider and a
 * visual properties provider. Each get() asks both providers first and then lets the module
 * combine their results. Every call therefore yields a new builder with the light theme and
 * whatever filter and visual properties the providers return at that moment.
 */
package ru.yandex.metrica.di;

import com.yandex.passport.api.PassportFilter;
import com.yandex.passport.api.PassportLoginProperties;
import com.yandex.passport.api.PassportVisualProperties;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginPropertiesBuilderFactory implements Factory<PassportLoginProperties.Builder> {
  private final PassportModule module;

  private final Provider<PassportFilter> filterProvider;

  private final Provider<PassportVisualProperties> visualPropertiesProvider;

  public LoginPropertiesBuilderFactory(PassportModule module,
      Provider<PassportFilter> filterProvider,
      Provider<PassportVisualProperties> visualPropertiesProvider) {
    this.module = module;
    this.filterProvider = filterProvider;
    this.visualPropertiesProvider = visualPropertiesProvider;
  }

  public static LoginPropertiesBuilderFactory create(PassportModule module,
      Provider<PassportFilter> filterProvider,
      Provider<PassportVisualProperties> visualPropertiesProvider) {
    return new LoginPropertiesBuilderFactory(module, filterProvider, visualPropertiesProvider);
  }

  public static PassportLoginProperties.Builder provideLoginPropertiesBuilder(PassportModule module,
      PassportFilter filter, PassportVisualProperties properties) {
    // A null builder from the module throws NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(module.createLoginPropertiesBuilder(filter, properties), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PassportLoginProperties.Builder get() {
    // The filter is resolved before the visual properties, which matches the parameter order of
    // createLoginPropertiesBuilder.
    return provideLoginPropertiesBuilder(module, filterProvider.get(), visualPropertiesProvider.get());
  }
}
