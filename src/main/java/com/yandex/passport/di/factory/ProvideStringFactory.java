/*
 * Supplies a String to the Dagger graph by asking BackendModule for its test backend URL; get()
 * delegates to the static provideString, which turns a null result into a NullPointerException.
 */
package com.yandex.passport.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideStringFactory implements Factory<String> {

    public final BackendModule module;

    public ProvideStringFactory(BackendModule module) {
        this.module = module;
    }

    public static ProvideStringFactory create(BackendModule module) {
        return new ProvideStringFactory(module);
    }

    /**
     * Static so a caller holding a module can get the value without building a factory; each call
     * asks the module again, since nothing is cached here.
     */
    public static String provideString(BackendModule module) {
        String url = module.getTestBackendUrl();
        Preconditions.checkNotNull(url, "Cannot return null from a non-@Nullable @Provides method");
        return url;
    }

    @Override
    public String get() {
        return provideString(this.module);
    }

}
