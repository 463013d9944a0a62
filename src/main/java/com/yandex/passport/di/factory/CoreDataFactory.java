package com.yandex.passport.di.factory;

import android.content.Context;

import com.yandex.passport.announce.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies Preferences from PassportModule.providePreferences. It keeps no instance, so every
 * get() calls the module again.
 */
public final class CoreDataFactory implements Factory<Preferences> {
  public final PassportModule module;

  public final Provider<Context> contextProvider;

  public CoreDataFactory(PassportModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Preferences get() {
    return provideCoreData(module, contextProvider.get());
  }

  public static CoreDataFactory create(PassportModule module,
      Provider<Context> contextProvider) {
    return new CoreDataFactory(module, contextProvider);
  }

  public static Preferences provideCoreData(PassportModule instance, Context context) {
    Preferences preferences = instance.providePreferences(context);
    // A null from the module fails here with NullPointerException carrying this message instead of
    // being injected.
    Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
    return preferences;
  }
}
