/*
 * Builds a chart's table as a vertical list of rows, one per ChartItem, either colored legend rows
 * or numbered rows depending on the mode. When expandable, only the first few rows show, and a
 * toggle row reveals the rest. The toggle also reports the expand action through ReportDispatcher
 * and then hides itself. setMode and setExpandable only store flags, so they must be called before
 * setData to affect the rows it builds.
 */
package ru.yandex.metrica.views;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import ru.yandex.metrica.actions.ReportDispatcher;
import ru.yandex.metrica.actions.UiActions;
import ru.yandex.metrica.tracking.ChartColors;
import ru.yandex.metrica.tracking.ChartItem;
import ru.yandex.metrica.tracking.ChartStyler;
import ru.yandex.mobile.appmetrica.R;

public class TableView extends LinearLayout {

    /**
     * Starts with colored rows and with every item shown.
     */
    private Mode mode = Mode.COLOR;
    private boolean expandable;

    public TableView(Context context) {
        super(context);
    }

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Applies only when the layout has a LayoutTransition. It enables change animations, so
        // rows move when hidden rows appear, and it removes the start delay for changes caused by
        // views disappearing.
        LayoutTransition transition = getLayoutTransition();
        if (transition != null) {
            transition.enableTransitionType(LayoutTransition.CHANGING);
            transition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
        }
    }

    /**
     * Number of rows shown in the collapsed table: 3 color rows or 5 numbered rows.
     */
    private int getLimit() {
        switch (mode) {
            case COLOR:
                return 3;
            case NUMERIC:
                return 5;
        }
        return 0;
    }

    public Mode getMode() {
        return mode;
    }

    public enum Mode {
        COLOR,
        NUMERIC
    }

    public void setData(List<ChartItem> items) {
        // Each call rebuilds the table from scratch, dropping earlier rows and any toggle.
        removeAllViews();
        int size = items.size();
        // Example: COLOR mode, expandable, 5 items gives limit 3, so rows 3 and 4 are added as
        // GONE and collected. When not expandable, limit equals size and nothing is hidden.
        int limit = expandable ? getLimit() : size;
        ArrayList<View> hidden = new ArrayList<>(size > limit ? size - limit : 0);
        // Computed once for the whole list, so every color row shows the same expand-icon state.
        final boolean highlighted = hasHighlightedItem(items);
        for (int i = 0; i < size; i++) {
            ChartItem item = items.get(i);
            View row = createRow(i, item, highlighted);
            if (i >= limit) {
                row.setVisibility(GONE);
                hidden.add(row);
            }
            addView(row);
        }
        final int paddingBottom = getResources().getDimensionPixelSize(R.dimen.dashboard_chart_table_last_item_height);
        // With hidden rows, the toggle takes the last slot and bottom padding is 0 until the table
        // is expanded. With nothing hidden, the bottom padding is applied at once.
        if (hidden.size() > 0) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_chart_row_toggle, this, false);
            // One click shows every hidden row and hides the toggle, so it can fire only once per
            // setData.
            view.setOnClickListener(v -> {
                ReportDispatcher.getInstance().dispatchEvent(UiActions.DashboardActions.expandWidget());
                for (View hiddenView : hidden) {
                    hiddenView.setVisibility(VISIBLE);
                }
                v.setVisibility(GONE);
                setPadding(0, 0, 0, paddingBottom);
            });
            addView(view);
            setPadding(0, 0, 0, 0);
        } else {
            setPadding(0, 0, 0, paddingBottom);
        }
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    private View createRow(int pos, ChartItem item, boolean hasHighlightedItem) {
        // Color rows take their pin color by position from ChartColors.lineColors, and numeric
        // rows are numbered from 1.
        switch (mode) {
            case COLOR: {
                // fall back to a translucent black when there is no line color for this position
                int color = ChartStyler.getArrayValueOr(ChartColors.lineColors, pos, 436207616);
                ColorRow colorRow = new ColorRow(getContext());
                colorRow.bind(color, item.subtitle, item.label, hasHighlightedItem);
                return colorRow;
            }
            case NUMERIC: {
                NumericRow numericRow = new NumericRow(getContext());
                numericRow.bind(pos + 1, item.subtitle, item.label);
                return numericRow;
            }
        }
        return createToggleRow();
    }

    private View createToggleRow() {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_row_last, this, false);
    }

    private boolean hasHighlightedItem(List<ChartItem> items) {
        for (ChartItem ch : items) {
            if (ch.selected) return true;
        }
        return false;
    }
}
