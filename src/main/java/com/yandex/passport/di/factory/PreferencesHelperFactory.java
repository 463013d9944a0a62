/*
 * Supplies PreferencesHelper objects. get() takes a Context from the held provider and passes it
 * through providePreferencesHelper. That method calls the one-argument
 * PassportModule.provideDeviceInfo overload, which returns a new PreferencesHelper rather than a
 * DeviceInfo, and throws a NullPointerException if the result is null.
 */
package com.yandex.passport.di.factory;

import android.content.Context;

import com.yandex.passport.database.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesHelperFactory implements Factory<PreferencesHelper> {
  public final PassportModule module;
  public final Provider<Context> contextProvider;

  public PreferencesHelperFactory(PassportModule module, 
                           Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static PreferencesHelperFactory create(PassportModule module, 
      Provider<Context> contextProvider) {
    return new PreferencesHelperFactory(module, contextProvider);
  }

  public static PreferencesHelper providePreferencesHelper(PassportModule instance,
      Context context) {
    // Passing only the Context selects the overload that returns PreferencesHelper; passing a
    // second argument would select the DeviceInfo overload instead.
    return Preconditions.checkNotNull(instance.provideDeviceInfo(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public PreferencesHelper get() {
    return providePreferencesHelper(module, contextProvider.get());
  }
}
