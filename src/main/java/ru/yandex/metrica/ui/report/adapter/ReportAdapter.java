/*
 * Binds each ChartItem of the paged list to a ColorRow created in code and hands row gestures to
 * two optional listeners. The clickable and expandable flags decide at bind time whether a row
 * shows its drill-down mark. The tap and long-press handlers read the flags and listeners when the
 * gesture happens. Only setExpandable rebinds the rows at once; the other setters reach a row's
 * mark when that row is next bound.
 */
package ru.yandex.metrica.ui.report.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ru.yandex.metrica.adapter.AbsBasePaginateRecyclerAdapter;
import ru.yandex.metrica.model.meta.DimType;
import ru.yandex.metrica.tracking.ChartItem;
import ru.yandex.metrica.views.ColorRow;
import ru.yandex.mobile.appmetrica.R;

/**
 * The report table: one colour row per chart item, the total first. In a report with dimensions a
 * tap on a row turns its chart line on or off, the mark of a row that can be drilled into opens
 * the nested report, and a long press offers to open or copy the row's link.
 */
public class ReportAdapter extends AbsBasePaginateRecyclerAdapter<ChartItem, ReportAdapter.RowHolder> {

    public interface ReportTagClickListener {
        /**
         * Called from the drill-down mark with the row's subtitle, or its key when the subtitle is
         * null, as nestedTitleId, and the key as rowItemValue; the key is never null there.
         */
        void openNestedReport(@NonNull String nestedTitleId, @NonNull String rowItemValue);

        void onSearchQuery(@NonNull String query);
    }

    public interface ReportActionListener {
        /**
         * The title is a non-empty subtitle, and copyLabel is null exactly when link is null.
         */
        void showLinkOptions(@Nullable String title, @Nullable String link, @Nullable String copyLabel);
    }

    @NonNull
    private final DimType dimType;
    /**
     * Gates both the tap and, together with expandable, the drill-down mark.
     */
    private boolean clickable;
    private boolean compact;
    private boolean expandable;
    @Nullable
    private ReportTagClickListener tagClickListener;
    @Nullable
    private ReportActionListener actionListener;

    public ReportAdapter(@NonNull DimType dimType) {
        this.dimType = dimType;
    }

    /**
     * A copy for drawing the table elsewhere: same settings, no listeners, no rows yet.
     */
    public ReportAdapter(@NonNull ReportAdapter origin) {
        this(origin.dimType);
        clickable = origin.clickable;
        compact = origin.compact;
        expandable = origin.expandable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
        // The drill-down flag is computed in onBindContentViewHolder, so rows must be rebound to
        // show or hide their marks.
        notifyDataSetChanged();
    }

    public void setTagClickListener(@Nullable ReportTagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    public void setActionListener(@Nullable ReportActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    protected RowHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        ColorRow row = new ColorRow(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(row);
    }

    @Override
    protected void onBindContentViewHolder(final RowHolder holder, final int position) {
        final ChartItem item = getItem(position);
        // A selected row with a key, in a clickable and expandable report, gets the mark; the
        // total row never does.
        final boolean drillDown = clickable && expandable && item.selected && !item.isTotal() && item.key != null;
        ((ColorRow) holder.itemView).bind(item.color, item.isTotal()
                ? holder.itemView.getContext().getString(R.string.table_total) : item.subtitle, item.label, drillDown);
        // Holders are recycled, so a row without drill-down gets a null listener, which clears one
        // left from an earlier bind.
        holder.itemView.findViewById(R.id.row_expand).setOnClickListener(!drillDown ? null : v -> {
            if (tagClickListener != null) {
                tagClickListener.openNestedReport(item.subtitle == null ? item.key : item.subtitle, item.key);
            }
        });
        // The condition is checked at tap time, so a later setClickable(false) stops taps even on
        // rows bound before.
        holder.itemView.setOnClickListener(v -> {
            if (clickable && tagClickListener != null && item.key != null) {
                tagClickListener.onSearchQuery(item.key);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            // Only a String tag counts as a link; any other tag gives null.
            String link = item.tag instanceof String ? (String) item.tag : null;
            // Returning false leaves the long press unconsumed for the total row, rows without a
            // subtitle, or when no listener is set.
            if (actionListener == null || item.isTotal() || TextUtils.isEmpty(item.subtitle)) {
                return false;
            }
            actionListener.showLinkOptions(item.subtitle, link, link == null ? null : item.subtitle);
            return true;
        });
    }

    /**
     * Always wraps a ColorRow, which onBindContentViewHolder relies on when it casts itemView.
     */
    static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(@NonNull ColorRow row) {
            super(row);
        }
    }
}
