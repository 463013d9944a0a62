package ru.yandex.metrica.ui.paging.core;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * A paged list: its pages and its load state as streams, a reload from the start and a request
 * for the next page.
 */
public abstract class BasePaginator<T> {

    /**
     * PublishSubject replays nothing: a subscriber gets only pages emitted after it subscribes.
     */
    @NonNull
    protected final PublishSubject<PageResult<T>> pages = PublishSubject.create();
    /**
     * Same for states: a late subscriber misses the current one.
     */
    @NonNull
    protected final PublishSubject<LoadState> state = PublishSubject.create();

    @NonNull
    public Observable<PageResult<T>> getPages() {
        return pages;
    }

    @NonNull
    public Observable<LoadState> getState() {
        return state;
    }

    /**
     * True while the last load asked for the list from its start.
     */
    public abstract boolean isStarted();

    public abstract void refresh();

    public abstract void loadMore();
}
