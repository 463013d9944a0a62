/*
 * Pie-chart card set up like the line widget but with pie dimensions: a fixed-height chart image
 * with margins, a colored expandable table, and its own default height used while no data is
 * shown.
 */
package ru.yandex.metrica.ui.dashboard.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ru.yandex.metrica.views.TableView;
import ru.yandex.mobile.appmetrica.R;

public class PieChartWidget extends DashboardWidgetView {

    public PieChartWidget(Context context) {
        super(context);
    }

    @Override
    protected int getDefaultHeight() {
        return getResources().getDimensionPixelSize(R.dimen.dashboard_widget_pie_height_default);
    }

    @Override
    protected void setupChartView(ImageView imageView) {
        // Full width and the pie height; these are the sizes loadChart passes to Picasso's resize
        // after layout.
        LinearLayout.LayoutParams chartLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.dashboard_chart_pie_height));
        chartLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dashboard_chart_pie_margin_bottom);
        chartLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dashboard_chart_pie_margin_top);
        imageView.setLayoutParams(chartLayoutParams);
    }

    @Override
    protected void setupTableView(TableView tableView) {
        // The table shows a divider above the first row and between rows, in COLOR mode.
        tableView.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING | LinearLayout.SHOW_DIVIDER_MIDDLE);
        tableView.setMode(TableView.Mode.COLOR);
        tableView.setExpandable(true);
    }

}
