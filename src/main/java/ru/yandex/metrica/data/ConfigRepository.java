/*
 * Joins the configuration reader and writer behind one object. getConfig hands the counter to
 * ConfigReader.fetchConfig and returns its Observable. saveConfig passes a config to
 * ConfigWriter.writeConfig, which stores it in Realm; neither method keeps any result of its own.
 */
package ru.yandex.metrica.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rx.Observable;

import ru.yandex.metrica.model.config.MobileConfig;
import ru.yandex.metrica.model.counter.Counter;

public class ConfigRepository {
    public ConfigRepository(
        @NonNull ConfigReader configReader,
        @NonNull ConfigWriter configWriter
    ) {
        this.configWriter = configWriter;
        this.configReader = configReader;
    }

    @NonNull
    private final ConfigWriter configWriter;
    @NonNull
    private final ConfigReader configReader;

    @NonNull
    public Observable<MobileConfig> getConfig(@Nullable Counter counter) {
        return configReader.fetchConfig(counter);
    }

    public void saveConfig(@NonNull MobileConfig config) {
        configWriter.writeConfig(config);
    }
}
