/*
 * Turns raw search text into settled queries. submitQuery pushes each text, and the constructor's
 * chain keeps only the newest one after a 150 ms pause. That query is recorded in currentQuery and
 * handed to TrackerSearchPresenter.onQueryChanged. Instances come only from the nested Factory.
 */
package ru.yandex.metrica.ui.trackers;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import ru.yandex.metrica.model.tracker.Tracker;
import ru.yandex.metrica.ui.errors.display.ErrorHandler;
import ru.yandex.metrica.ui.report2.ReportViewModel;
import ru.yandex.metrica.ui.viewmodel.ReactiveViewModel;

public class TrackerSearchViewModel extends ReactiveViewModel<Tracker> {
    @NonNull private final PublishSubject<Observable<String>> queryRelay = PublishSubject.create();
    /**
     * Last query that passed the debounce, not the text currently typed. Starts as the empty
     * string.
     */
    @NonNull private String currentQuery = "";

    void submitQuery(@Nullable String query) {
        // Null and empty text both become "", so the chain never carries null.
        queryRelay.onNext(Observable.just(TextUtils.isEmpty(query) ? "" : query));
    }

    @NonNull
    String getQuery() {
        return currentQuery;
    }

    private TrackerSearchViewModel(
            @NonNull ErrorHandler errorHandler,
            @NonNull ReportViewModel reportViewModel,
            @NonNull final TrackerSearchPresenter presenter) {
        super(errorHandler, reportViewModel, presenter);
        // switchOnNext follows only the latest one-item Observable, and debounce drops any query
        // followed by another within 150 ms. For example, "a" at 0 ms and "ab" at 100 ms deliver
        // only "ab", at about 250 ms. Without a scheduler argument, debounce emits on RxJava's
        // computation scheduler, so currentQuery and the presenter call are updated off the main
        // thread.
        addDisposable(Observable.switchOnNext(queryRelay)
                .debounce(150L, TimeUnit.MILLISECONDS)
                .subscribe(s -> {
                    currentQuery = s;
                    presenter.onQueryChanged(s);
                }));
    }

    public static final class Factory implements ViewModelProvider.Factory {

        @NonNull private final ReportViewModel repository;
        @NonNull private final ErrorHandler executor;
        @NonNull private final TrackerSearchPresenter dataSource;
        public Factory(
                @NonNull ReportViewModel repository,
                @NonNull ErrorHandler executor,
                @NonNull TrackerSearchPresenter dataSource) {
            this.repository = repository;
            this.executor = executor;
            this.dataSource = dataSource;
        }

        @Override
        @NonNull
        public TrackerSearchViewModel create(@NonNull Class modelClass) {
            // modelClass is ignored, and the stored fields are passed in the constructor's order.
            return new TrackerSearchViewModel(executor, repository, dataSource);
        }
    }
}
