/*
 * Fetches the mobile configuration from the Metrica API by handing executeRequest, inherited from
 * BaseAuthRepository, a function of the token. ConfigRepository uses this class as its reading
 * side.
 */
package ru.yandex.metrica.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rx.Observable;

import ru.yandex.metrica.auth.AuthDependency;
import ru.yandex.metrica.model.config.MobileConfig;
import ru.yandex.metrica.model.counter.Counter;
import ru.yandex.metrica.network.MetricaApiClient;

public class ConfigReader extends BaseAuthRepository {
    public ConfigReader(@NonNull AuthDependency authDependency) {
        super(authDependency);
    }

    @NonNull
    public Observable<MobileConfig> fetchConfig(@Nullable Counter counter) {
        return executeRequest((oauth) -> {
            return MetricaApiClient.getInstance().getApi().getMobileConfig();
        });
    }
}
