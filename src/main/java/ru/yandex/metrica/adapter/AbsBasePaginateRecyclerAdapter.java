/*
 * Backs a paged RecyclerView list: content rows come from an in-memory list, with an optional
 * single header row built from a supplied view and an optional single footer row showing either a
 * progress bar or a retry button. Callers append pages with addItems or replace the list with
 * setItems, add or remove the footer with setFooterEnabled, and switch it between loading and
 * error with setErrorEnabled. Binding the footer in loading state fires the show listener, which a
 * caller can use to fetch the next page. Tapping the footer clears the error, rebinds it as
 * loading and fires the retry listener.
 */
package ru.yandex.metrica.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import ru.yandex.mobile.appmetrica.R;

public abstract class AbsBasePaginateRecyclerAdapter<T, ContentViewHolder extends RecyclerView.ViewHolder>
        extends HeaderFooterAdapter<ContentViewHolder, AbsBasePaginateRecyclerAdapter<T, ContentViewHolder>.HeaderViewHolder, AbsBasePaginateRecyclerAdapter<T, ContentViewHolder>.FooterViewHolder> {

    /**
     * Null means no header row; getHeaderCount reports 1 only while this is set.
     */
    @Nullable
    private View headerView;
    @NonNull
    private List<T> items = new ArrayList<>();
    /**
     * Changed only in setFooterEnabled, which compares old and new values to decide between insert
     * and remove notifications.
     */
    private boolean footerEnabled;
    /**
     * Chooses the footer state when it is bound: true shows the retry button, false shows the
     * progress bar and fires the show listener.
     */
    private boolean errorShown;
    @Nullable
    private OnRetryListener retryListener;
    @Nullable
    private OnFooterShowListener showListener;

    @Override
    protected int getHeaderCount() {
        return headerView != null ? 1 : 0;
    }

    @Override
    protected int getFooterCount() {
        return footerEnabled ? 1 : 0;
    }

    @Override
    public int getContentItemCount() {
        return items.size();
    }

    @NonNull
    public List<T> getItems() {
        // Returns the live list rather than a copy; MultiChoiceAdapter reorders entries in place
        // through it.
        return items;
    }

    @NonNull
    public T getItem(int itemPosition) {
        return items.get(itemPosition);
    }

    @NonNull
    @Override
    protected HeaderViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent, int headerIndex) {
        // Wraps the supplied header view instead of inflating one; headerView is set whenever the
        // header count is 1.
        return new HeaderViewHolder(headerView);
    }

    @Override
    protected void onBindHeaderViewHolder(@NonNull HeaderViewHolder viewHolder, int headerPosition) {
    }

    @Override
    protected void onBindFooterViewHolder(@NonNull FooterViewHolder viewHolder, int headerPosition) {
        Timber.d("onBindFooterItemViewHolder, showError = %s", errorShown);

        // INVISIBLE rather than GONE keeps both views laid out, so the footer's size does not
        // change between states.
        if (errorShown) {
            viewHolder.progressView.setVisibility(View.INVISIBLE);
            viewHolder.errorView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.progressView.setVisibility(View.VISIBLE);
            viewHolder.errorView.setVisibility(View.INVISIBLE);
            // Fires on every loading-state bind, including rebinds after setErrorEnabled(false)
            // and after a footer tap, so the listener can be called more than once for the same
            // page.
            notifyFooterShown();
        }
    }

    private void notifyFooterShown() {
        if (showListener != null) {
            showListener.onFooterShown();
        }
    }

    public void setRetryListener(@Nullable OnRetryListener listener) {
        this.retryListener = listener;
    }

    public void setShowListener(@Nullable OnFooterShowListener listener) {
        this.showListener = listener;
    }

    @Override
    @NonNull
    protected FooterViewHolder onCreateFooterViewHolder(@NonNull ViewGroup parent, int footerIndex) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_progress, parent, false);
        return new FooterViewHolder(view);
    }

    public void setFooterEnabled(boolean enable) {
        Timber.d("enableFooter, enable = %s, wasEnabled = %s", enable, footerEnabled);
        boolean wasEnabled = footerEnabled;
        footerEnabled = enable;

        // Only a real change is notified, and only while there are content items; with an empty
        // list the flag changes without any notification.
        if (enable && !wasEnabled) {
            if (hasItems()) {
                notifyFooterItemInserted(0);
            }
        } else if (!enable && wasEnabled) {
            if (hasItems()) {
                notifyFooterItemRemoved(0);
            }
        }
    }

    public void setErrorEnabled(boolean enable) {
        Timber.d("enableError = %s", enable);
        errorShown = enable;

        // The change is notified only while the footer exists; an IndexOutOfBoundsException from
        // the notify call is swallowed and the new state appears at the next bind.
        if (footerEnabled) {
            try {
                notifyFooterItemChanged(0);
            } catch (IndexOutOfBoundsException ignored) {
            }
        }
    }

    public void setHeaderView(@Nullable View headerView) {
        View oldHeaderView = this.headerView;
        this.headerView = headerView;

        // A previous header is notified as removed and a new one as inserted; setting the same
        // header again notifies nothing.
        if (oldHeaderView == headerView) {
            return;
        }
        if (oldHeaderView != null) {
            notifyHeaderItemRemoved(0);
        }
        if (headerView != null) {
            notifyHeaderItemInserted(0);
        }
    }

    public void addItems(@NonNull List<T> items) {
        int countAtStart = getContentItemCount();
        this.items.addAll(items);
        // The inserted range starts at the old size: with 20 items and a page of 10, content
        // positions 20 to 29 are reported.
        notifyContentItemRangeInserted(countAtStart, items.size());
    }

    public void setItems(@Nullable List<T> items) {
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            // Keeps the caller's list itself, so addItems and getItems work on that same list
            // afterwards.
            this.items = items;
        }

        // A full refresh, since the new list can differ from the old one in any way.
        notifyDataSetChanged();

        Timber.d("Replace, current = %d", getContentItemCount());
    }

    private boolean hasItems() {
        return getContentItemCount() > 0;
    }

    private void notifyRetry() {
        if (retryListener != null) {
            retryListener.onRetry();
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.progressBar)
        View progressView;

        @BindView(R.id.repeatBtn)
        View errorView;

        FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> {
                errorShown = false;
                // Rebinding with errorShown false shows the progress bar at once and also fires
                // the show listener, before the retry listener is called.
                onBindFooterViewHolder(this, 0);
                notifyRetry();
            });
        }
    }

    public interface OnRetryListener {
        void onRetry();
    }

    public interface OnFooterShowListener {
        void onFooterShown();
    }
}
