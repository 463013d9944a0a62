package ru.yandex.metrica.data;

import j.b.e;

import l.a.a;

/**
 * Builds ConfigRepository instances from a reader provider and a writer provider.
 */
public final class ConfigRepositoryFactory implements e<ConfigRepository> {
    private final a<ConfigReader> configReaderProvider;

    private final a<ConfigWriter> configWriterProvider;

    public ConfigRepositoryFactory(
        a<ConfigReader> configReaderProvider, a<ConfigWriter> configWriterProvider) {
        this.configReaderProvider = configReaderProvider;
        this.configWriterProvider = configWriterProvider;
    }

    /**
     * Each call asks both providers for a value and returns a new repository. Nothing is cached
     * here.
     */
    @Override
    public ConfigRepository get() {
        return newInstance(configReaderProvider.get(), configWriterProvider.get());
    }

    public static ConfigRepositoryFactory create(
        a<ConfigReader> configReaderProvider, a<ConfigWriter> configWriterProvider) {
        return new ConfigRepositoryFactory(configReaderProvider, configWriterProvider);
    }

    /**
     * Builds directly from the given reader and writer, with no providers involved.
     */
    public static ConfigRepository newInstance(
        ConfigReader configReader, ConfigWriter configWriter) {
        return new ConfigRepository(configReader, configWriter);
    }
}
