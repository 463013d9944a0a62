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
public final class StatusTrackerFactory implements Factory<DeviceInfo> {
    /**
     * The product is DeviceInfo, built by PassportModule.provideDeviceInfo from a Context and a
     * PreferencesHelper.
     */
    public final PassportModule module;

    public final Provider<Context> contextProvider;

    /**
     * Supplies the PreferencesHelper argument.
     */
    public final Provider<PreferencesHelper> storeProvider;

    public StatusTrackerFactory(PassportModule module, Provider<Context> contextProvider, Provider<PreferencesHelper> storeProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
    }

    public static DeviceInfo provideStatusTracker(PassportModule module, Context context, PreferencesHelper preferencesHelper) {
        // A null DeviceInfo from the module throws NullPointerException here.
        return (DeviceInfo) Preconditions.checkNotNull(module.provideDeviceInfo(context,preferencesHelper),"Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DeviceInfo get() {
        // Context is resolved before PreferencesHelper, and both are resolved again on every call.
        return provideStatusTracker(this.module,this.contextProvider.get(),this.storeProvider.get());
    }

    public static StatusTrackerFactory create(PassportModule module, Provider<Context> contextProvider, Provider<PreferencesHelper> storeProvider)  {
        return new StatusTrackerFactory(module,contextProvider,storeProvider);
    }
}
