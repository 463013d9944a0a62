/*
 * Line-chart card that gives the chart image a fixed height with top and bottom margins and sets
 * up the table with colored, expandable rows; its height while empty comes from the line
 * default-height dimension.
 */
package ru.yandex.metrica.ui.dashboard.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ru.yandex.metrica.views.TableView;
import ru.yandex.mobile.appmetrica.R;

public class LineChartWidget extends DashboardWidgetView {

    public LineChartWidget(Context context) {
        super(context);
    }

    @Override
    protected int getDefaultHeight() {
        return getResources().getDimensionPixelSize(R.dimen.dashboard_widget_line_height_default);
    }

    @Override
    protected void setupChartView(ImageView imageView) {
        // Full width and a fixed height, which are the sizes the base class reads for Picasso's
        // resize once layout has run.
        LinearLayout.LayoutParams chartLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.dashboard_chart_line_height));
        chartLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dashboard_chart_line_margin_bottom);
        chartLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dashboard_chart_line_margin_top);
        imageView.setLayoutParams(chartLayoutParams);
    }

    @Override
    protected void setupTableView(TableView tableView) {
        // Dividers go before the first row and between rows.
        tableView.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING | LinearLayout.SHOW_DIVIDER_MIDDLE);
        tableView.setMode(TableView.Mode.COLOR);
        tableView.setExpandable(true);
    }


}
