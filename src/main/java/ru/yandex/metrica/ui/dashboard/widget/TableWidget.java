/*
 * Table-only card: it turns off the chart image request, so load only binds the table, which shows
 * numeric values with dividers between rows only.
 */
package ru.yandex.metrica.ui.dashboard.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ru.yandex.metrica.views.TableView;
import ru.yandex.mobile.appmetrica.R;

public class TableWidget extends DashboardWidgetView {

    public TableWidget(Context context) {
        super(context);
    }

    @Override
    protected int getDefaultHeight() {
        return getResources().getDimensionPixelSize(R.dimen.dashboard_widget_table_height_default);
    }

    @Override
    protected void setupChartView(ImageView imageView) {
    }

    @Override
    protected boolean canLoadChart() {
        return false;
    }

    @Override
    protected void setupTableView(TableView tableView) {
        tableView.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        tableView.setMode(TableView.Mode.NUMERIC);
        tableView.setExpandable(true);
    }
}
