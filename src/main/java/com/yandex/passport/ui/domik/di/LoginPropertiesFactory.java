/*
 * Supplies the LoginProperties stored in DomikModule as a Dagger Factory. The value is read
 * through getLoginPropertiesValue on every get(), and a null value raises a NullPointerException
 * with the standard message.
 */
package com.yandex.passport.ui.domik.di;

import com.yandex.passport.account.LoginProperties;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginPropertiesFactory implements Factory<LoginProperties> {
    public final DomikModule module;

    public LoginPropertiesFactory(DomikModule module) {
        this.module = module;
    }

    public static LoginPropertiesFactory create(DomikModule module) {
        return new LoginPropertiesFactory(module);
    }

    public static LoginProperties provideLoginProperties(DomikModule instance) {
        return Preconditions.checkNotNull(instance.getLoginPropertiesValue(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LoginProperties get() {
        return provideLoginProperties(module);
    }
}
