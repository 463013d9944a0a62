/*
 * Lays out a RecyclerView as headers, then content, then footers, and translates between
 * whole-list positions and per-part indexes. Headers and footers get a distinct negative view type
 * per index, which onCreateViewHolder decodes back into an index. Content keeps non-negative
 * types. The notify helpers shift part-relative positions into whole-list positions using the
 * counts read at call time.
 */
package ru.yandex.metrica.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list of headers, then content items, then footers. Subclasses count and bind each part by its
 * own index; positions and view types of the whole list are worked out here.
 */
public abstract class HeaderFooterAdapter<ContentViewHolder extends RecyclerView.ViewHolder,
        HeaderViewHolder extends RecyclerView.ViewHolder, FooterViewHolder extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // header i has type HEADER_TYPE + i, footer i FOOTER_TYPE + i; content items have type 0
    private static final int HEADER_TYPE = Integer.MIN_VALUE;
    /**
     * HEADER_TYPE is -2147483648 and FOOTER_TYPE is -1073741824. Header types fill [-2147483648,
     * -1073741824) and footer types fill [-1073741824, -1). A subclass that overrides the content
     * type must keep it at or above zero, or onCreateViewHolder will treat it as a header or
     * footer.
     */
    private static final int FOOTER_TYPE = Integer.MIN_VALUE / 2;

    protected abstract int getHeaderCount();

    protected abstract int getFooterCount();

    public abstract int getContentItemCount();

    @NonNull
    protected abstract HeaderViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent, int headerIndex);

    @NonNull
    protected abstract FooterViewHolder onCreateFooterViewHolder(@NonNull ViewGroup parent, int footerIndex);

    @NonNull
    protected abstract ContentViewHolder onCreateContentViewHolder(@NonNull ViewGroup parent, int viewType);

    protected abstract void onBindHeaderViewHolder(@NonNull HeaderViewHolder viewHolder, int headerPosition);

    protected abstract void onBindFooterViewHolder(@NonNull FooterViewHolder viewHolder, int footerPosition);

    protected abstract void onBindContentViewHolder(@NonNull ContentViewHolder viewHolder, int position);

    @Override
    public final int getItemCount() {
        return getHeaderCount() + getContentItemCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderCount();
        int content = getContentItemCount();
        // Example with 2 headers, 3 content items and 1 footer: positions 0 and 1 give HEADER_TYPE
        // and HEADER_TYPE+1, positions 2 to 4 give 0, and position 5 gives FOOTER_TYPE+0.
        if (position < headers) {
            return HEADER_TYPE + position;
        } else if (position < headers + content) {
            return 0;
        }
        return FOOTER_TYPE + position - headers - content;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Subtracting the base recovers the part index. For example, HEADER_TYPE+1 creates header
        // 1 and FOOTER_TYPE+0 creates footer 0.
        if (viewType >= HEADER_TYPE && viewType < FOOTER_TYPE) {
            return onCreateHeaderViewHolder(parent, viewType - HEADER_TYPE);
        } else if (viewType >= FOOTER_TYPE && viewType < 0) {
            return onCreateFooterViewHolder(parent, viewType - FOOTER_TYPE);
        }
        return onCreateContentViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int headers = getHeaderCount();
        int content = getContentItemCount();
        // The counts are read again here, so holders are bound against the current counts. The
        // unchecked casts depend on getItemViewType having sent this position to the matching
        // create method.
        if (position < headers) {
            onBindHeaderViewHolder((HeaderViewHolder) holder, position);
        } else if (position < headers + content) {
            onBindContentViewHolder((ContentViewHolder) holder, position - headers);
        } else {
            onBindFooterViewHolder((FooterViewHolder) holder, position - headers - content);
        }
    }

    /**
     * Headers come first, so a header index is already the whole-list position and needs no
     * offset.
     */
    public final void notifyHeaderItemInserted(int position) {
        notifyItemInserted(position);
    }

    public final void notifyHeaderItemRemoved(int position) {
        notifyItemRemoved(position);
    }

    public final void notifyContentItemChanged(int position) {
        // The content index is shifted past the headers. For example, with 2 headers, content item
        // 0 is list position 2.
        notifyItemChanged(getHeaderCount() + position);
    }

    public final void notifyContentItemRangeInserted(int position, int count) {
        notifyItemRangeInserted(getHeaderCount() + position, count);
    }

    public final void notifyFooterItemInserted(int position) {
        // Footers are offset by the header and content counts as they are when this is called.
        // Those counts must already reflect the current data, or the notification hits the wrong
        // position.
        notifyItemInserted(getHeaderCount() + getContentItemCount() + position);
    }

    public final void notifyFooterItemRemoved(int position) {
        notifyItemRemoved(getHeaderCount() + getContentItemCount() + position);
    }

    public final void notifyFooterItemChanged(int position) {
        notifyItemChanged(getHeaderCount() + getContentItemCount() + position);
    }
}
