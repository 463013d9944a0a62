/*
 * Dagger factory that asks ConfigModule for a new DateRange on every get(); AppComponent wraps it
 * in DoubleCheck so the activation state sees one range.
 */
package ru.yandex.metrica.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.yandex.metrica.activation.DateRange;

public final class ConfigProvider implements Factory<DateRange> {
    private final ConfigModule configModule;

    public ConfigProvider(ConfigModule configModule) {
        this.configModule = configModule;
    }

    public static ConfigProvider create(ConfigModule configModule) {
        return new ConfigProvider(configModule);
    }

    public static DateRange provideConfig(ConfigModule configModule) {
        DateRange range = configModule.createConfig();
        // A null from the module fails here with NullPointerException.
        Preconditions.checkNotNull(range, "Cannot return null from a non-@Nullable @Provides method");
        return range;
    }

    @Override
    public DateRange get() {
        return provideConfig(configModule);
    }
}
