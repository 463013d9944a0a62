/*
 * Loads a page of trackers with their metrics as two chained requests. The first fetches the
 * tracker list for the stored id, offset, limit and optional search text, and the second fetches
 * the metrics for the ids on that page. The results are merged by id through TrackerMapper into a
 * TimedList, which also carries the server's total count.
 */
package ru.yandex.metrica.trackers.remote;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import io.reactivex.Single;

import ru.yandex.metrica.prefs.StoredId;
import ru.yandex.metrica.model.Mapper;
import ru.yandex.metrica.model.tracker.Tracker;
import ru.yandex.metrica.model.tracker.TrackerMetricResponse;
import ru.yandex.metrica.model.tracker.TrackerRequest;
import ru.yandex.metrica.timed.TimedList;
import ru.yandex.metrica.util.TrackerUtils;

public class TrackerRepository {

    @NonNull
    private final TrackerApi trackerApi;

    @NonNull
    private final StoredId storedId;

    @NonNull
    private final TrackerMapper trackerMapper;

    public TrackerRepository(@NonNull TrackerApi trackerApi,
                             @NonNull StoredId storedId,
                             @NonNull TrackerMapper trackerMapper) {
        this.trackerApi = trackerApi;
        this.storedId = storedId;
        this.trackerMapper = trackerMapper;
    }

    @NonNull
    public Single<TimedList<Tracker>> loadTrackers(int offset,
                                              int limit,
                                              @Nullable String query) {
        // The stored id is read on every call, and a null query is handed to withSearchString as
        // it is. The built request is passed to fetchTrackers, which takes QueryParams.
        TrackerRequest trackerRequest = TrackerRequest.newBuilder(storedId.getId())
                .withOffset(offset)
                .withLimit(limit)
                .withSearchString(query)
                .build();
        // The metrics request starts only after the list request succeeds, because it needs the
        // ids from that page. A failure in either request, or in mapping, ends the Single with
        // that error.
        return trackerApi.fetchTrackers(trackerRequest)
                .flatMap(trackerListResponseWrapper -> trackerApi.buildAuthHeader(
                        TrackerUtils.joinTrackerIds(trackerListResponseWrapper.getTrackerResponses()))
                        .map(metricListWrapper -> {
                                    Map<String, TrackerMetricResponse> metricMap = TrackerUtils.metricResponsesById(metricListWrapper.getMetrics());
                                    // A tracker with no metrics entry gets an empty
                                    // TrackerMetricResponse. For example, with ids a and b and
                                    // metrics only for a, both are still mapped, and b takes the
                                    // empty response's values.
                                    return new TimedList<>(
                                            Mapper.map(trackerListResponseWrapper.getTrackerResponses(),
                                                    trackerResponse -> trackerMapper
                                                            .toTracker(trackerResponse,
                                                                    metricMap.containsKey(trackerResponse.getId())
                                                                            ? metricMap.get(trackerResponse.getId())
                                                                            : new TrackerMetricResponse())),
                                            trackerListResponseWrapper.getTotal());
                                }));
    }
}
