/*
 * Makes the two tracker network requests through BaseApiClient.executeRequest. One fetches a page
 * of trackers described by query parameters, and the other fetches metrics for the trackers named
 * in an id string. Each lambda receives a header from executeRequest and forwards it, with the
 * request data, to the API of the shared MetricaApiClient instance.
 */
package ru.yandex.metrica.trackers.remote;

import androidx.annotation.NonNull;

import io.reactivex.Single;

import ru.yandex.metrica.auth.AuthDependency;
import ru.yandex.metrica.data.BaseApiClient;
import ru.yandex.metrica.model.tracker.TrackerMetricListWrapper;
import ru.yandex.metrica.model.tracker.TrackerResponseListWrapper;
import ru.yandex.metrica.network.MetricaApiClient;
import ru.yandex.metrica.network.QueryParams;

public class TrackerApi extends BaseApiClient {

    TrackerApi(@NonNull AuthDependency authDependency) {
        super(authDependency);
    }

    @NonNull
    Single<TrackerResponseListWrapper> fetchTrackers(@NonNull final QueryParams params) {
        return executeRequest(header ->
                MetricaApiClient.getInstance().getApi().getTrackers(header, params.queryMap()));
    }

    @NonNull
    Single<TrackerMetricListWrapper> buildAuthHeader(@NonNull final String ids) {
        return executeRequest(header ->
                MetricaApiClient.getInstance().getApi().getTrackerMetrics(header, ids));
    }
}
