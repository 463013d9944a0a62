/*
 * Tracks offset-based paging state for a list that loads in pages. Callers mark loading with
 * setLoading, report each result through onPageLoaded, and ask canLoadMore before requesting the
 * next page. reset returns every counter to startOffset, and rollbackOffset restores offset to the
 * end of the loaded data.
 */
package ru.yandex.metrica.tracking;

import java.io.Serializable;

public class PaginateHelper implements Serializable {
    protected int perPage = 20;
    /**
     * Offsets start at 1 and reset back to this value.
     */
    protected int startOffset = 1;
    protected int offset = 1;
    /**
     * Offset just past the last loaded item; it advances by each loaded page's size.
     */
    protected int lastOffset = 1;
    protected boolean wasFirstPageLoaded;
    protected boolean loading;
    protected boolean hasNext;

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void reset() {
        this.offset = startOffset;
        this.lastOffset = startOffset;
        this.wasFirstPageLoaded = false;
        this.loading = false;
        this.hasNext = false;
    }

    public int getOffset() {
        return offset;
    }

    public int getPerPage() {
        return perPage;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public boolean hasNext() {
        return hasNext;
    }

    public boolean isFirstPage() {
        return offset == startOffset;
    }

    public boolean isLoading() {
        return loading;
    }

    public void rollbackOffset() {
        offset = lastOffset;
    }

    public boolean isFirstPageLoaded() {
        return wasFirstPageLoaded;
    }

    @Override public String toString() {
        return "PaginateHelper{" +
                "mPerPage=" + perPage +
                ", mStartOffset=" + startOffset +
                ", mLastOffset=" + lastOffset +
                ", mOffset=" + offset +
                ", wasFirstPageLoaded=" + wasFirstPageLoaded +
                ", isLoading=" + loading +
                ", hasNext=" + hasNext +
                '}';
    }

    /**
     * hasNext compares the number of items loaded so far with totalSize. For example, with
     * startOffset 1 and two pages of 20, lastOffset is 41, so 40 items are loaded; a total of 50
     * gives true and a total of 40 gives false.
     */
    public void onPageLoaded(int size, long totalSize) {
        wasFirstPageLoaded = true;
        lastOffset += size;
        hasNext = lastOffset - startOffset < totalSize;
    }

    /**
     * Requires a first page to have been loaded, so an empty initial state never reports more
     * pages.
     */
    public boolean canLoadMore() {
        return hasNext && !loading && wasFirstPageLoaded;
    }

}
