package ru.yandex.metrica.ui.paging.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

/**
 * Pages through a data source: refresh loads the first page, loadMore the next one while the list
 * has more than was loaded. A failed page is asked for again by the next loadMore.
 */
public class Paginator<T> extends BasePaginator<T> {

    @NonNull
    private final PageConfig config;
    @NonNull
    private final PagedDataSource<T> dataSource;
    @NonNull
    private List<T> items = new ArrayList<>();
    private int nextOffset;
    private boolean hasNext;
    private boolean started;
    private boolean loading;
    @Nullable
    private Disposable request;

    public Paginator(@NonNull PageConfig config, @NonNull PagedDataSource<T> dataSource) {
        this.config = config;
        this.dataSource = dataSource;
        this.nextOffset = config.startOffset;
    }

    @NonNull
    protected PagedDataSource<T> getDataSource() {
        return dataSource;
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    /**
     * Drops the loaded items and any request in flight, and shows an empty list.
     */
    public void reset() {
        cancel();
        items = new ArrayList<>();
        nextOffset = config.startOffset;
        hasNext = false;
        started = false;
        state.onNext(LoadState.idleState);
        // An empty first page tells observers to clear their list.
        pages.onNext(new PageResult<>(new ArrayList<>(), false, true));
    }

    @Override
    public void refresh() {
        // Disposes an earlier request so its result cannot mix into the new first page.
        cancel();
        started = true;
        load(dataSource.loadPage(config.startOffset, config.pageSize), true);
    }

    @Override
    public void loadMore() {
        // A failed page leaves hasNext and nextOffset unchanged, so the next call asks for the
        // same offset again.
        if (loading || !hasNext) {
            return;
        }
        started = false;
        load(dataSource.loadNextPage(nextOffset, config.pageSize), false);
    }

    private void load(@NonNull Single<List<T>> page, boolean first) {
        state.onNext(LoadState.progressState);
        loading = true;
        Disposable disposable = page.subscribe(loaded -> {
            loading = false;
            if (first) {
                // A first page replaces everything loaded before.
                items = new ArrayList<>();
                nextOffset = config.startOffset;
            }
            items.addAll(loaded);
            // Advances by pageSize, not by how many items arrived.
            nextOffset += config.pageSize;
            // With pageSize 20, startOffset 1 and a total of 45, the first page gives nextOffset
            // 21 (20 < 45, more). The third page gives 61 (60 >= 45, done).
            hasNext = nextOffset - config.startOffset < dataSource.getTotalCount();
            state.onNext(LoadState.idleState);
            // Subscribers get a copy, so later pages do not change lists they already hold.
            pages.onNext(new PageResult<>(new ArrayList<>(items), hasNext, first));
        }, error -> {
            loading = false;
            state.onNext(LoadState.error(error));
        });
        // A source that answers at once has finished before subscribe returns.
        request = loading ? disposable : null;
    }

    private void cancel() {
        // Clearing the flag lets loadMore run again after a cancelled request.
        loading = false;
        if (request != null) {
            request.dispose();
            request = null;
        }
    }

    /**
     * Page size and the offset of the list's first item (the API counts from 1).
     */
    public static final class PageConfig {
        final int pageSize;
        final int startOffset;

        public PageConfig(int pageSize, int startOffset) {
            this.pageSize = pageSize;
            this.startOffset = startOffset;
        }
    }
}
