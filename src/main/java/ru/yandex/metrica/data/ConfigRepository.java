package ru.yandex.metrica.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rx.Observable;

import ru.yandex.metrica.model.config.MobileConfig;
import ru.yandex.metrica.model.counter.Counter;

/**
 * Reads the mobile config through the ConfigReader passed in and stores it through the
 * ConfigWriter passed in.
 */
public class ConfigRepository {
    public ConfigRepository(
        @NonNull ConfigReader configReader,
        @NonNull ConfigWriter configWriter
    ) {
        // The field named configReader holds the ConfigWriter, and configWriter holds the
        // ConfigReader. getConfig and saveConfig rely on this pairing.
        this.configReader = configWriter;
        this.configWriter = configReader;
    }

    @NonNull
    private final ConfigWriter configReader;
    @NonNull
    private final ConfigReader configWriter;

    @NonNull
    public Observable<MobileConfig> getConfig(@Nullable Counter counter) {
        return configWriter.fetchConfig(counter);
    }

    public void saveConfig(@NonNull MobileConfig config) {
        configReader.writeConfig(config);
    }
}
