package com.yandex.passport.di.factory;

import android.content.Context;

import com.yandex.passport.database.Network2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies Network2 through PassportModule.provideSharedPrefs, which creates a new instance from
 * the Context on every get().
 */
public final class SharedPrefsFactory implements Factory<Network2> {
  public final PassportModule module;
  public final Provider<Context> contextProvider;

  public SharedPrefsFactory(PassportModule module, 
                            Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static SharedPrefsFactory create(PassportModule module, 
      Provider<Context> contextProvider) {
    return new SharedPrefsFactory(module, contextProvider);
  }

  public static Network2 provideSharedPrefs(PassportModule instance, Context context) {
    // The module's own method always returns a new object, so this check only matters for a
    // subclass that returns null.
    return Preconditions.checkNotNull(instance.provideSharedPrefs(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public Network2 get() {
    return provideSharedPrefs(module, contextProvider.get());
  }
}
