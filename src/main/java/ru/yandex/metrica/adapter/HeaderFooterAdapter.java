package ru.yandex.metrica.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list of three parts: header items, content items and footer items, in that order. Subclasses
 * count and bind each part by its own positions; the adapter positions and view types are worked
 * out here. Content view types from getContentItemViewType must lie below HEADER_VIEW_TYPE.
 */
public abstract class HeaderFooterAdapter<ContentViewHolder extends RecyclerView.ViewHolder,
        HeaderViewHolder extends RecyclerView.ViewHolder, FooterViewHolder extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEADER_VIEW_TYPE = 1 << 30;
    private static final int FOOTER_VIEW_TYPE = HEADER_VIEW_TYPE + 1;

    protected abstract int getHeaderCount();

    protected abstract int getFooterCount();

    public abstract int getContentItemCount();

    @NonNull
    protected abstract HeaderViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent, int headerIndex);

    @NonNull
    protected abstract FooterViewHolder onCreateFooterViewHolder(@NonNull ViewGroup parent, int footerIndex);

    protected abstract ContentViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindHeaderViewHolder(@NonNull HeaderViewHolder viewHolder, int headerPosition);

    protected abstract void onBindFooterViewHolder(@NonNull FooterViewHolder viewHolder, int footerPosition);

    protected abstract void onBindContentViewHolder(ContentViewHolder viewHolder, int contentPosition);

    protected int getContentItemViewType(int contentPosition) {
        return 0;
    }

    @Override
    public final int getItemCount() {
        return getHeaderCount() + getContentItemCount() + getFooterCount();
    }

    @Override
    public final int getItemViewType(int position) {
        int headers = getHeaderCount();
        if (position < headers) {
            return HEADER_VIEW_TYPE;
        }
        int content = getContentItemCount();
        return position < headers + content ? getContentItemViewType(position - headers) : FOOTER_VIEW_TYPE;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW_TYPE) {
            return onCreateHeaderViewHolder(parent, 0);
        } else if (viewType == FOOTER_VIEW_TYPE) {
            return onCreateFooterViewHolder(parent, 0);
        }
        return onCreateContentViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int headers = getHeaderCount();
        int content = getContentItemCount();
        if (position < headers) {
            onBindHeaderViewHolder((HeaderViewHolder) holder, position);
        } else if (position < headers + content) {
            onBindContentViewHolder((ContentViewHolder) holder, position - headers);
        } else {
            onBindFooterViewHolder((FooterViewHolder) holder, position - headers - content);
        }
    }

    protected final void notifyHeaderItemInserted(int headerPosition) {
        notifyItemInserted(headerPosition);
    }

    protected final void notifyHeaderItemRemoved(int headerPosition) {
        notifyItemRemoved(headerPosition);
    }

    protected final void notifyContentItemChanged(int contentPosition) {
        notifyItemChanged(getHeaderCount() + contentPosition);
    }

    protected final void notifyContentItemRangeInserted(int contentPosition, int count) {
        notifyItemRangeInserted(getHeaderCount() + contentPosition, count);
    }

    protected final void notifyFooterItemInserted(int footerPosition) {
        notifyItemInserted(getHeaderCount() + getContentItemCount() + footerPosition);
    }

    protected final void notifyFooterItemRemoved(int footerPosition) {
        notifyItemRemoved(getHeaderCount() + getContentItemCount() + footerPosition);
    }

    protected final void notifyFooterItemChanged(int footerPosition) {
        notifyItemChanged(getHeaderCount() + getContentItemCount() + footerPosition);
    }
}
