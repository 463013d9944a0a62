package com.yandex.passport.di.factory;

import android.content.Context;

import com.yandex.passport.database.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies PreferencesHelper through PassportModule.provideDeviceInfo, which constructs a new one
 * from the Context on every get().
 */
public final class DeviceInfoFactory implements Factory<PreferencesHelper> {
  public final PassportModule module;
  public final Provider<Context> contextProvider;

  public DeviceInfoFactory(PassportModule module, 
                           Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static DeviceInfoFactory create(PassportModule module, 
      Provider<Context> contextProvider) {
    return new DeviceInfoFactory(module, contextProvider);
  }

  public static PreferencesHelper provideDeviceInfo(PassportModule instance,
      Context context) {
    // The module's own method never returns null, so this check can only fire for a subclass
    // override.
    return Preconditions.checkNotNull(instance.provideDeviceInfo(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public PreferencesHelper get() {
    return provideDeviceInfo(module, contextProvider.get());
  }
}
