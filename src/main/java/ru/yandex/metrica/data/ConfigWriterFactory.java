/*
 * Dagger factory for ConfigWriter. Each get() call takes a Context from the provider and builds a
 * new writer, and the static create and newInstance build the factory or the writer directly.
 */
package ru.yandex.metrica.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigWriterFactory implements Factory<ConfigWriter> {
    private final Provider<Context> contextProvider;

    public ConfigWriterFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ConfigWriter get() {
        return newInstance(contextProvider.get());
    }

    public static ConfigWriterFactory create(Provider<Context> contextProvider) {
        return new ConfigWriterFactory(contextProvider);
    }

    public static ConfigWriter newInstance(Context context) {
        return new ConfigWriter(context);
    }
}
