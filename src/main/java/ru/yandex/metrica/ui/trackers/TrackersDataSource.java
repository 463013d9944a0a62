/*
 * Loads trackers page by page from TrackerRepository, filtered by the query that
 * TrackerSearchPresenter sets. loadPage can return an empty result without a request, and it
 * records the value that getTotalCount reports.
 */
package ru.yandex.metrica.ui.trackers;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

import io.reactivex.Single;

import ru.yandex.metrica.model.tracker.Tracker;
import ru.yandex.metrica.timed.TimedList;
import ru.yandex.metrica.trackers.remote.TrackerRepository;
import ru.yandex.metrica.ui.paging.core.PagedDataSource;

public class TrackersDataSource extends PagedDataSource<Tracker> {

    @NonNull private final TrackerRepository api;
    @Nullable private String query;
    /**
     * When true, loadPage returns nothing until a non-empty query is set.
     */
    private boolean hideWithoutQuery;
    private long totalCount;

    public TrackersDataSource(@NonNull TrackerRepository api,
                              boolean hideWithoutQuery) {
        this.api = api;
        this.hideWithoutQuery = hideWithoutQuery;
    }

    public void setQuery(@Nullable String query) {
        this.query = query;
    }

    /**
     * Does not check hideWithoutQuery and leaves totalCount unchanged. The query, possibly null,
     * goes to the repository as is.
     */
    @Override
    @NonNull
    public Single<List<Tracker>> loadNextPage(int offset, int limit) {
        return api.loadTrackers(offset, limit, query)
                .map(TimedList::getItems);
    }

    @Override
    @NonNull
    public Single<List<Tracker>> loadPage(int offset, int limit) {
        // No request is made here; the paging layer just receives an empty list.
        if (hideWithoutQuery && TextUtils.isEmpty(query)) {
            return Single.just(Collections.emptyList());
        }
        return api.loadTrackers(offset, limit, query)
                .map(trackerTimedList -> {
                    // totalCount takes the list's timestamp value, and only this method writes it.
                    totalCount = trackerTimedList.getTimestamp();
                    return trackerTimedList.getItems();
                });
    }

    @Override
    public long getTotalCount() {
        return totalCount;
    }
}
