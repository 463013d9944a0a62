/*
 * Hands out LegacyDatabaseHelper objects. The constructor or create() stores a PassportModule and
 * a Context provider. get() then queries the provider and routes the Context through the static
 * provideSharedPrefs to the module method of that name.
 */
package com.yandex.passport.di.factory;

import android.content.Context;

import com.yandex.passport.database.LegacyDatabaseHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies LegacyDatabaseHelper through PassportModule.provideSharedPrefs, which creates a new instance from
 * the Context on every get().
 */
public final class LegacyDatabaseHelperFactory implements Factory<LegacyDatabaseHelper> {
  public final PassportModule module;
  public final Provider<Context> contextProvider;

  public LegacyDatabaseHelperFactory(PassportModule module, 
                            Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static LegacyDatabaseHelperFactory create(PassportModule module, 
      Provider<Context> contextProvider) {
    return new LegacyDatabaseHelperFactory(module, contextProvider);
  }

  public static LegacyDatabaseHelper provideSharedPrefs(PassportModule instance, Context context) {
    // A null return from the module method becomes a NullPointerException with this message,
    // rather than a null injection.
    return Preconditions.checkNotNull(instance.provideSharedPrefs(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public LegacyDatabaseHelper get() {
    return provideSharedPrefs(module, contextProvider.get());
  }
}
