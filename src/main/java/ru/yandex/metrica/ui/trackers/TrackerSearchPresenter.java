/*
 * Paginator for tracker search that reloads its pages whenever the query changes.
 */
package ru.yandex.metrica.ui.trackers;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.yandex.metrica.model.tracker.Tracker;
import ru.yandex.metrica.ui.paging.core.Paginator;

public class TrackerSearchPresenter extends Paginator<Tracker> {

    public TrackerSearchPresenter(
            @NonNull Paginator.PageConfig config,
            @NonNull TrackersDataSource trackersDataSource) {
        super(config, trackersDataSource);
    }

    /**
     * Stores the query in the data source first. A null or empty query then resets the list, while
     * any other text refreshes it. The cast relies on the constructor accepting only a
     * TrackersDataSource.
     */
    void onQueryChanged(@Nullable String query) {
        ((TrackersDataSource) getDataSource()).setQuery(query);
        if (TextUtils.isEmpty(query)) {
            reset();
        } else {
            refresh();
        }
    }
}
