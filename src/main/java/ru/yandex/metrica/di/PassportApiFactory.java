/*
 * Creates a PassportApi through PassportModule, which calls Passport.createPassportApi with a
 * Context from the injected provider. Each get() fetches the context and calls the module again,
 * so repeated calls lead to repeated createPassportApi calls.
 */
package ru.yandex.metrica.di;

import android.content.Context;

import com.yandex.passport.api.PassportApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PassportApiFactory implements Factory<PassportApi> {
  private final PassportModule module;

  private final Provider<Context> contextProvider;

  public PassportApiFactory(PassportModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static PassportApiFactory create(PassportModule module, Provider<Context> contextProvider) {
    return new PassportApiFactory(module, contextProvider);
  }

  public static PassportApi providePassportApi(PassportModule module, Context context) {
    // If the module returns a null API, this throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.createPassportApi(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PassportApi get() {
    return providePassportApi(module, contextProvider.get());
  }
}
