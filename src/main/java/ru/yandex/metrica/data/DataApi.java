/*
 * Static helpers that send report data and by-time requests to the Metrica API. They take the path
 * segment and query map from the request object and the auth string from the caller. Any error
 * from the API Observable is replaced with an Error built from the throwable and the client's
 * Retrofit instance, so subscribers see that type.
 */
package ru.yandex.metrica.data;

import androidx.annotation.NonNull;

import rx.Observable;

import ru.yandex.metrica.model.data.ByTimeRequest;
import ru.yandex.metrica.model.data.ByTimeResponse;
import ru.yandex.metrica.model.data.DataRequest;
import ru.yandex.metrica.model.data.DataResponse;
import ru.yandex.metrica.model.error.Error;
import ru.yandex.metrica.network.MetricaApiClient;

public class DataApi {
    public static Observable<DataResponse> fetchData(
        @NonNull String auth,
        @NonNull DataRequest request
    ) {
        return
            MetricaApiClient.getInstance().getApi()
            .getData(auth, request.getPathSegment(), request.queryMap())
            .onErrorResumeNext(e -> {
                return Observable.error(Error.create(e, MetricaApiClient.getInstance().getRetrofit()));
            });
    }

    static Observable<ByTimeResponse> fetchByTime(
        @NonNull String auth,
        @NonNull ByTimeRequest request
    ) {
        return
            MetricaApiClient.getInstance().getApi()
            .getByTime(auth, request.getPathSegment(), request.queryMap())
            .onErrorResumeNext(e -> Observable.error(Error.create(e, MetricaApiClient.getInstance().getRetrofit())));
    }
}
