/*
 * Runs report data and by-time requests for the signed-in user. Each method gives executeRequest,
 * inherited from BaseAuthRepository, a function that takes the OAuth token and calls the matching
 * DataApi helper with the captured request.
 */
package ru.yandex.metrica.data;

import androidx.annotation.NonNull;

import rx.Observable;

import ru.yandex.metrica.auth.AuthDependency;
import ru.yandex.metrica.model.data.ByTimeRequest;
import ru.yandex.metrica.model.data.ByTimeResponse;
import ru.yandex.metrica.model.data.DataRequest;
import ru.yandex.metrica.model.data.DataResponse;

public class DataRepository extends BaseAuthRepository {

    public DataRepository(@NonNull AuthDependency authDependency) {
        super(authDependency);
    }

    @NonNull
    public Observable<DataResponse> getData(@NonNull DataRequest request) {
        return executeRequest((oauth) -> DataApi.fetchData(oauth, request));
    }

    @NonNull
    public Observable<ByTimeResponse> getByTimeData(@NonNull ByTimeRequest request) {
        return executeRequest((oauth) -> DataApi.fetchByTime(oauth, request));
    }

}
