package ru.yandex.metrica.ui.paging.core;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * The items of a list loaded so far, whether a next page can be asked for, and whether they start
 * the list anew (first page) or continue it.
 */
public class PageResult<T> {

    /**
     * For Paginator this is every item loaded so far, not only the latest page.
     */
    @NonNull
    private final List<T> items;
    private boolean hasNext;
    private boolean firstPage;
    private final boolean loaded;

    /**
     * Leaves loaded false; only the four-argument constructor sets it.
     */
    public PageResult(@NonNull List<T> items, boolean hasNext, boolean firstPage) {
        this(items, hasNext, firstPage, false);
    }

    public PageResult(@NonNull List<T> items, boolean hasNext, boolean firstPage, boolean loaded) {
        this.items = items;
        this.hasNext = hasNext;
        this.firstPage = firstPage;
        this.loaded = loaded;
    }

    @NonNull
    public List<T> getItems() {
        return items;
    }

    public boolean hasNext() {
        return hasNext;
    }

    /**
     * Reads the same field as hasNext().
     */
    public boolean getHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public boolean getFirstPage() {
        return firstPage;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
