/*
 * Builds the tracker screen pieces: two TrackersDataSource variants over one TrackerRepository, a
 * fixed page config, and a paginator and a search presenter. The paginator and presenter each
 * combine a data source with a page config. Which data source goes into each is decided by whoever
 * passes it to these methods, not here.
 */
package ru.yandex.metrica.di;

import androidx.annotation.NonNull;

import ru.yandex.metrica.trackers.remote.TrackerRepository;
import ru.yandex.metrica.model.tracker.Tracker;
import ru.yandex.metrica.ui.paging.core.BasePaginator;
import ru.yandex.metrica.ui.paging.core.Paginator;
import ru.yandex.metrica.ui.trackers.TrackerSearchPresenter;
import ru.yandex.metrica.ui.trackers.TrackersDataSource;

public class TrackerModule {

    @NonNull
    BasePaginator<Tracker> provideTrackerPaginator(@NonNull TrackersDataSource dataSource,
                                            @NonNull Paginator.PageConfig pageConfig) {

        // Returns a Paginator typed as BasePaginator, so callers depend only on the base type.
        return new Paginator<>(pageConfig, dataSource);
    }

    @NonNull
    TrackerSearchPresenter provideTrackerSearchPresenter(
            @NonNull TrackersDataSource dataSource,
            @NonNull Paginator.PageConfig pageConfig) {
        return new TrackerSearchPresenter(pageConfig, dataSource);
    }

    @NonNull
    TrackersDataSource provideTrackerListDataSource(@NonNull TrackerRepository trackerRepository) {
        // The boolean is the only difference from provideTrackerSearchDataSource: false here, true there.
        return new TrackersDataSource(trackerRepository, false);
    }

    @NonNull
    TrackersDataSource provideTrackerSearchDataSource(@NonNull TrackerRepository trackerRepository) {
        return new TrackersDataSource(trackerRepository, true);
    }

    @NonNull
    Paginator.PageConfig providePageConfig() {
        // Each call builds a new PageConfig from the fixed values 25 and 1.
        return new Paginator.PageConfig(25, 1);
    }

}
