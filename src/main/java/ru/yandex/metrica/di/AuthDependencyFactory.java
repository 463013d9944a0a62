/*
 * Builds an AuthDependency by calling PassportModule with a Context from the injected provider.
 * Each get() pulls the context from that provider again and asks the module again, and this
 * factory does no caching of its own.
 */
package ru.yandex.metrica.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.yandex.metrica.auth.AuthDependency;

public final class AuthDependencyFactory implements Factory<AuthDependency> {
  private final PassportModule module;

  private final Provider<Context> contextProvider;

  public AuthDependencyFactory(PassportModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static AuthDependencyFactory create(PassportModule module, Provider<Context> contextProvider) {
    return new AuthDependencyFactory(module, contextProvider);
  }

  public static AuthDependency provideAuthDependency(PassportModule module, Context context) {
    // If the module yields null, this throws NullPointerException with this message instead of
    // returning null to the caller.
    return Preconditions.checkNotNull(module.provideAuthDependency(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AuthDependency get() {
    return provideAuthDependency(module, contextProvider.get());
  }
}
