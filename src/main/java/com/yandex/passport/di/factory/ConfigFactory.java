package com.yandex.passport.di.factory;

import com.yandex.passport.account.Clock;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Binds Clock through provideEnvironment, which takes no dependencies, so get() needs only the
 * module.
 */
public final class ConfigFactory implements Factory<Clock> {
    public final PassportModule module;

    public ConfigFactory(PassportModule module) {
        this.module = module;
    }

    public static ConfigFactory create(PassportModule module) {
        return new ConfigFactory(module);
    }

    /**
     * A null Clock raises NullPointerException here.
     */
    public static Clock provideConfig(PassportModule instance) {
        return Preconditions.checkNotNull(instance.provideEnvironment(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Clock get() {
        return provideConfig(module);
    }
}
