/*
 * Puts Preferences into the object graph by resolving a Context and passing it to PassportModule
 * through the static providePreferences.
 */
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
public final class PreferencesFactory implements Factory<Preferences> {
  public final PassportModule module;

  public final Provider<Context> contextProvider;

  public PreferencesFactory(PassportModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Preferences get() {
    // The Context is fetched from its provider on every call, not captured at construction.
    return providePreferences(module, contextProvider.get());
  }

  public static PreferencesFactory create(PassportModule module,
      Provider<Context> contextProvider) {
    return new PreferencesFactory(module, contextProvider);
  }

  public static Preferences providePreferences(PassportModule instance, Context context) {
    Preferences preferences = instance.providePreferences(context);
    // Throws NullPointerException with this message if the module returns null, so callers never
    // receive a null Preferences.
    Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
    return preferences;
  }
}
