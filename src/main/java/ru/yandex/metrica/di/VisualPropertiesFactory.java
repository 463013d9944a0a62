/*
 * Supplies the Passport visual properties from PassportModule.createVisualProperties, which hides
 * the back button and disables social authorization. Each get() builds a new properties object.
 */
package ru.yandex.metrica.di;

import com.yandex.passport.api.PassportVisualProperties;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VisualPropertiesFactory implements Factory<PassportVisualProperties> {
  private final PassportModule module;

  public VisualPropertiesFactory(PassportModule module) {
    this.module = module;
  }

  public static VisualPropertiesFactory create(PassportModule module) {
    return new VisualPropertiesFactory(module);
  }

  public static PassportVisualProperties provideVisualProperties(PassportModule module) {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.createVisualProperties(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PassportVisualProperties get() {
    return provideVisualProperties(module);
  }
}
