/*
 * Supplies the Passport account filter built by PassportModule.createFilter. That filter targets
 * the production environment and excludes social accounts, and each get() builds a new one.
 */
package ru.yandex.metrica.di;

import com.yandex.passport.api.PassportFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PassportFilterFactory implements Factory<PassportFilter> {
  private final PassportModule module;

  public PassportFilterFactory(PassportModule module) {
    this.module = module;
  }

  public static PassportFilterFactory create(PassportModule module) {
    return new PassportFilterFactory(module);
  }

  public static PassportFilter providePassportFilter(PassportModule module) {
    // Null from createFilter throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.createFilter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PassportFilter get() {
    return providePassportFilter(module);
  }
}
