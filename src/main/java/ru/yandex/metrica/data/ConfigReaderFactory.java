/*
 * Dagger factory for ConfigReader. Each get() call asks the provider for an AuthDependency and
 * builds a new ConfigReader from it. The static create and newInstance build the factory or the
 * reader directly.
 */
package ru.yandex.metrica.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.yandex.metrica.auth.AuthDependency;

public final class ConfigReaderFactory implements Factory<ConfigReader> {
    private final Provider<AuthDependency> authProvider;

    public ConfigReaderFactory(Provider<AuthDependency> authProvider) {
        this.authProvider = authProvider;
    }

    @Override
    public ConfigReader get() {
        return newInstance(authProvider.get());
    }

    public static ConfigReaderFactory create(Provider<AuthDependency> authProvider) {
        return new ConfigReaderFactory(authProvider);
    }

    public static ConfigReader newInstance(AuthDependency auth) {
        return new ConfigReader(auth);
    }
}
