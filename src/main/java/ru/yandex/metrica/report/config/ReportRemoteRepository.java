/*
 * Fetches by-time and drill-down data through the MetricaApiClient API. Each request passes the
 * token, the request's path segment and its query map. The call runs synchronously through
 * executeSync inherited from BaseApiClient. Both methods are package-private, so only code in this
 * package, such as the loaders, calls them. Their results may be null, and failures arrive as the
 * model Error exception.
 */
package ru.yandex.metrica.report.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.yandex.metrica.auth.AuthDependency;
import ru.yandex.metrica.model.data.ByTimeRequest;
import ru.yandex.metrica.model.data.ByTimeResponse;
import ru.yandex.metrica.model.data.DrillDownRequest;
import ru.yandex.metrica.model.data.DrillDownResponse;
import ru.yandex.metrica.network.MetricaApiClient;
import ru.yandex.metrica.data.BaseApiClient;

public class ReportRemoteRepository
        extends BaseApiClient {

    public ReportRemoteRepository(@NonNull AuthDependency authDependency) {
        super(authDependency);
    }

    @Nullable
    ByTimeResponse fetchByTime(@NonNull String token, @NonNull ByTimeRequest request)
            throws ru.yandex.metrica.model.error.Error {
        return executeSync(MetricaApiClient
                .getInstance()
                .getApi()
                .getByTimeCall(token, request.getPathSegment(), request.queryMap()));
    }

    @Nullable
    DrillDownResponse fetchDrillDown(@NonNull String token, @NonNull DrillDownRequest request)
            throws ru.yandex.metrica.model.error.Error {
        return executeSync(MetricaApiClient
                .getInstance()
                .getApi()
                .getDrillDownCall(token, request.getPathSegment(), request.queryMap()));
    }

}
