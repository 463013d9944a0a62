/*
 * Loads counters together with their statistics in two chained requests. The list request gives
 * the counters; their ids are joined into one comma-separated parameter for the stats request, and
 * the two results are paired by position into CounterInfo items. getCounters runs this through
 * either the uid-specific or the default token path of BaseAuthRepository, and getCounter fetches
 * a single counter by id.
 */
package ru.yandex.metrica.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

import ru.yandex.metrica.auth.AuthDependency;
import ru.yandex.metrica.model.counter.Counter;
import ru.yandex.metrica.model.counter.CounterListResponse;
import ru.yandex.metrica.model.counter.CountersRequest;
import ru.yandex.metrica.model.counter.stats.CounterInfo;
import ru.yandex.metrica.model.counter.stats.CounterInfoResponse;
import ru.yandex.metrica.model.counter.stats.CounterStats;
import ru.yandex.metrica.network.MetricaApiClient;

public class CountersRepository extends BaseAuthRepository {

    public CountersRepository(@NonNull AuthDependency authDependency) {
        super(authDependency);
    }

    @NonNull
    private Func1<String, Observable<CounterInfoResponse>> buildCountersRequest(@NonNull final CountersRequest request) {
        return oauth -> MetricaApiClient
        .getInstance()
        .getApi()
        .getCounterList(oauth, request.queryMap())
        .flatMap(getCounterList -> {
            if (getCounterList == null) {
                return null;
            }

            final CounterListResponse getCounterListResponse = getCounterList.getData();

            // An empty list short-circuits with a zero-count response and makes no stats request.
            if (getCounterListResponse.isEmpty()) {
                return Observable.just(new CounterInfoResponse(0, new ArrayList<>(0)));
            }

            final List<Counter> counters = getCounterListResponse.getCounters();
            final List<Object> ids = new ArrayList<>(getCounterListResponse.getRows());
            for (Counter get : counters) {
                ids.add(get.getId());
            }

            // TextUtils.join calls toString on each entry, so counter ids 101 and 205 alone give
            // "101,205".
            final String idsParam = TextUtils.join(",", ids);

            // onErrorReturn turns a failed stats call into a null item and both maps pass null on,
            // so this step emits null rather than an error and triggers no auth retry. The row
            // count in the result comes from the list response, not from the stats.
            return MetricaApiClient
            .getInstance()
            .getApi()
            .getCounterStats(oauth, idsParam)
            .onErrorReturn(throwable -> null)
            .map(statsResp -> statsResp != null ? statsResp.getResponse() : null)
            .map(counterStats -> counterStats != null ? new CounterInfoResponse(getCounterListResponse.getRows(), combineCounterInfo(counters, counterStats))
                    : null
            );
        });
    }

    @NonNull
    public Observable<CounterInfoResponse> getCounters(long uid, @NonNull CountersRequest request) {
        return executeRequestWithTimeout(buildCountersRequest(request), uid);
    }

    @NonNull
    public Observable<CounterInfoResponse> getCounters(@NonNull CountersRequest request) {
        return executeRequest(buildCountersRequest(request));
    }

    @NonNull
    public Observable<CounterInfoResponse> emptyResponse() {
        return Observable.just(new CounterInfoResponse(0, new ArrayList<>(0)));
    }

    @NonNull
    public Observable<Counter> getCounter(@Nullable Counter set) {
        // No request is made for a null counter; Observable.just is given null instead.
        if (set == null) {
            return Observable.just((Counter) null);
        }

        // Requests the counter by id through the default token path; a null wrapper maps to a null
        // item.
        return executeRequest(oauth ->
                MetricaApiClient
                        .getInstance()
                        .getApi()
                        .getCounter(oauth, set.getId(), null, null)
                        .map(counterWrapper -> counterWrapper != null ? counterWrapper.getCounter() : null)
        );
    }

    @NonNull
    private List<CounterInfo> combineCounterInfo(@NonNull List<Counter> counters, @NonNull List<CounterStats> stats) {
        // Counters and stats are paired by index, so the stats must come back in the same order as
        // the ids. With 3 counters and 2 stats this throws, and inside the stream that surfaces as
        // an error.
        if (counters.size() != stats.size()) {
            throw new IllegalArgumentException("Sizes of get and statses must be equals, but get " +
                    counters.size() + " and statses " +
                    stats.size());
        }

        final List<CounterInfo> result = new ArrayList<>(counters.size());
        for (int i = 0; i < counters.size(); i++) {
            Counter counter = counters.get(i);
            CounterStats statistico = stats.get(i);
            result.add(new CounterInfo(counter, statistico));
        }
        return result;
    }
}
