/*
 * Card showing one headline value with its change, handed to the resolver's bindValue by the base
 * class; it inflates its own layout and extends the base show and hide steps to these two text
 * views.
 */
package ru.yandex.metrica.ui.dashboard.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import ru.yandex.metrica.views.TableView;
import ru.yandex.mobile.appmetrica.R;

public class IndexWidget extends DashboardWidgetView {

    /**
     * Assigned in findViews while the base constructor runs, which is why these fields carry no
     * initializer.
     */
    private TextView valueView;
    private TextView deltaView;

    public IndexWidget(Context context) {
        super(context);
    }

    @Override
    protected void hideChart() {
        super.hideChart();
        // INVISIBLE rather than GONE keeps the space of the text rows while loading or on error.
        valueView.setVisibility(INVISIBLE);
        deltaView.setVisibility(INVISIBLE);
    }

    @Override
    protected void findViews() {
        super.findViews();
        valueView = (TextView) findViewById(R.id.value);
        deltaView = (TextView) findViewById(R.id.delta);
    }

    @Override
    protected void showChart() {
        super.showChart();
        valueView.setVisibility(VISIBLE);
        deltaView.setVisibility(VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dashboard_view_index;
    }

    @Override
    protected int getDefaultHeight() {
        return getResources().getDimensionPixelSize(R.dimen.dashboard_widget_index_height_default);
    }

    @Override
    protected void setupChartView(ImageView imageView) {
    }

    @Override
    protected void setupTableView(TableView tableView) {
    }

    public void setDelta(CharSequence deltaValue) {
        deltaView.setText(deltaValue);
    }

    public void setValue(CharSequence value) {
        valueView.setText(value);
    }
}
