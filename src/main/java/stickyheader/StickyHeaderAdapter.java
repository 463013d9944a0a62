package stickyheader;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The adapter side of sticky headers: positions with the same header id share one header.
 */
public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {

    /**
     * Positions that return equal ids are drawn under one shared header.
     */
    long getHeaderId(int position);

    /**
     * Takes no position; the header's content is set in onBindHeaderViewHolder.
     */
    T onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(T holder, int position);
}
