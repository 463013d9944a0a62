/*
 * Builds DeviceInfo from a Context and a PreferencesHelper, taken fresh from two providers on each
 * get(), by delegating to the two-argument PassportModule.provideDeviceInfo. The module also has a
 * one-argument provideDeviceInfo that returns a PreferencesHelper, so the number of arguments
 * passed decides which product comes back.
 */
package com.yandex.passport.di.factory;

import android.content.Context;
import com.yandex.passport.database.PreferencesHelper;
import com.yandex.passport.internal.sms.DeviceInfo;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A creation functor for "com.yandex.passport.internal.sms.DeviceInfo"
 */
public final class DeviceInfoFactory implements Factory<DeviceInfo> {
    /**
     * The product is DeviceInfo, built by PassportModule.provideDeviceInfo from a Context and a
     * PreferencesHelper.
     */
    public final PassportModule module;

    public final Provider<Context> contextProvider;

    public final Provider<PreferencesHelper> preferencesHelperProvider;

    public DeviceInfoFactory(PassportModule module, Provider<Context> contextProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.preferencesHelperProvider = preferencesHelperProvider;
    }

    public static DeviceInfo provideDeviceInfo(PassportModule module, Context context, PreferencesHelper preferencesHelper) {
        // A null module result is turned into a NullPointerException with this message. Here the
        // two-argument overload constructs a new DeviceInfo on every call.
        return (DeviceInfo) Preconditions.checkNotNull(module.provideDeviceInfo(context,preferencesHelper),"Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DeviceInfo get() {
        return provideDeviceInfo(this.module,this.contextProvider.get(),this.preferencesHelperProvider.get());
    }

    /**
     * The static entry point for wiring code. It only stores the three arguments, so neither
     * provider is queried until get() runs.
     */
    public static DeviceInfoFactory create(PassportModule module, Provider<Context> contextProvider, Provider<PreferencesHelper> preferencesHelperProvider)  {
        return new DeviceInfoFactory(module,contextProvider,preferencesHelperProvider);
    }
}
