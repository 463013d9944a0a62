package ru.yandex.metrica.data;

import android.content.Context;

import j.b.e;

import l.a.a;

/**
 * Builds ConfigWriter instances. Each get() asks the context provider again and returns a new
 * writer.
 */
public final class ConfigWriterFactory implements e<ConfigWriter> {
    private final a<Context> contextProvider;

    public ConfigWriterFactory(a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ConfigWriter get() {
        return newInstance(contextProvider.get());
    }

    public static ConfigWriterFactory create(a<Context> contextProvider) {
        return new ConfigWriterFactory(contextProvider);
    }

    public static ConfigWriter newInstance(Context context) {
        return new ConfigWriter(context);
    }
}
