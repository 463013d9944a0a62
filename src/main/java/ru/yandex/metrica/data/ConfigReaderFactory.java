package ru.yandex.metrica.data;

import j.b.e;

import l.a.a;

import ru.yandex.metrica.auth.AuthDependency;

/**
 * Builds ConfigReader instances from an AuthDependency provider. Each get() asks the provider
 * again and returns a new reader.
 */
public final class ConfigReaderFactory implements e<ConfigReader> {
    private final a<AuthDependency> authProvider;

    public ConfigReaderFactory(a<AuthDependency> authProvider) {
        this.authProvider = authProvider;
    }

    @Override
    public ConfigReader get() {
        return newInstance(authProvider.get());
    }

    public static ConfigReaderFactory create(a<AuthDependency> authProvider) {
        return new ConfigReaderFactory(authProvider);
    }

    public static ConfigReader newInstance(AuthDependency auth) {
        return new ConfigReader(auth);
    }
}
