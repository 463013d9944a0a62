package ru.yandex.metrica.ui.trackers;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import ru.yandex.metrica.model.tracker.Tracker;
import ru.yandex.metrica.ui.errors.display.ErrorHandler;
import ru.yandex.metrica.ui.paging.core.BasePaginator;
import ru.yandex.metrica.ui.report2.ReportViewModel;
import ru.yandex.metrica.ui.viewmodel.ReactiveViewModel;

/**
 * Paged tracker list. All loading goes through the paginator supplied by Factory.
 */
public class TrackersViewModel extends ReactiveViewModel<Tracker> {

    /**
     * Private, so instances are created only through Factory.
     */
    private TrackersViewModel(
            @NonNull ErrorHandler errorHandler,
            @NonNull ReportViewModel reportViewModel,
            @NonNull BasePaginator<Tracker> pageLoader) {
        super(errorHandler, reportViewModel, pageLoader);
    }

    public static final class Factory implements ViewModelProvider.Factory {

        @NonNull private final ReportViewModel repository;
        @NonNull private final ErrorHandler executor;
        @NonNull private final BasePaginator<Tracker> dataSource;

        public Factory(
                @NonNull ReportViewModel repository,
                @NonNull ErrorHandler executor,
                @NonNull BasePaginator<Tracker> dataSource) {
            this.repository = repository;
            this.executor = executor;
            this.dataSource = dataSource;
        }

        /**
         * Ignores modelClass and always builds a TrackersViewModel. The stored fields are passed
         * in the constructor's order (ErrorHandler, ReportViewModel, BasePaginator), not the
         * Factory's.
         */
        @Override
        @NonNull
        public TrackersViewModel create(@NonNull Class modelClass) {
            return new TrackersViewModel(executor, repository, dataSource);
        }

    }
}
