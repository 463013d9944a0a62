package ru.yandex.metrica.ui.paging.core;

import androidx.annotation.NonNull;

import java.util.List;

import io.reactivex.Single;

/**
 * Loads a list page by page. Offsets are positions in the whole list; loadPage starts the list anew.
 */
public abstract class PagedDataSource<T> {

    @NonNull
    public abstract Single<List<T>> loadPage(int offset, int limit);

    /**
     * Continues the list at offset. Paginator passes startOffset plus pageSize for each page
     * already loaded.
     */
    @NonNull
    public abstract Single<List<T>> loadNextPage(int offset, int limit);

    /**
     * Size of the whole list, as the last first page told it.
     */
    public abstract long getTotalCount();
}
