/*
 * Dagger factory for ConfigRepository. Each get() call pulls a ConfigReader and then a
 * ConfigWriter from their providers and passes them to newInstance. Whether the repository shares
 * those objects with others therefore depends on how the providers scope them. The static create
 * wraps two providers in a factory, and newInstance builds the repository straight from ready
 * objects.
 */
package ru.yandex.metrica.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigRepositoryFactory implements Factory<ConfigRepository> {
    private final Provider<ConfigReader> configReaderProvider;

    private final Provider<ConfigWriter> configWriterProvider;

    public ConfigRepositoryFactory(
        Provider<ConfigReader> configReaderProvider, Provider<ConfigWriter> configWriterProvider) {
        this.configReaderProvider = configReaderProvider;
        this.configWriterProvider = configWriterProvider;
    }

    @Override
    public ConfigRepository get() {
        return newInstance(configReaderProvider.get(), configWriterProvider.get());
    }

    public static ConfigRepositoryFactory create(
        Provider<ConfigReader> configReaderProvider, Provider<ConfigWriter> configWriterProvider) {
        return new ConfigRepositoryFactory(configReaderProvider, configWriterProvider);
    }

    public static ConfigRepository newInstance(
        ConfigReader configReader, ConfigWriter configWriter) {
        return new ConfigRepository(configReader, configWriter);
    }
}
