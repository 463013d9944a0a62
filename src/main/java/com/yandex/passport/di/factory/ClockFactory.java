/*
 * Supplies a Clock that depends only on the PassportModule: each get() call asks the module's
 * provideEnvironment method for it, and a null result raises a NullPointerException.
 */
package com.yandex.passport.di.factory;

import com.yandex.passport.account.Clock;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClockFactory implements Factory<Clock> {
    public final PassportModule module;

    public ClockFactory(PassportModule module) {
        this.module = module;
    }

    public static ClockFactory create(PassportModule module) {
        return new ClockFactory(module);
    }

    public static Clock provideClock(PassportModule instance) {
        return Preconditions.checkNotNull(instance.provideEnvironment(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Clock get() {
        return provideClock(module);
    }
}
