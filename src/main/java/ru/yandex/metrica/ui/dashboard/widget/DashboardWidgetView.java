/*
 * Base card for dashboard widgets with a title, progress bar, error text, chart image and table,
 * kept in one of three states: loading, error or data. load enters the data state, fetches the
 * chart image with Picasso and binds the table through a UriDataResolver. The constructor inflates
 * the layout and runs findViews, which calls the subclass setup hooks.
 */
package ru.yandex.metrica.ui.dashboard.widget;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.cardview.widget.CardView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import ru.yandex.metrica.model.meta.MetricInfo;
import ru.yandex.metrica.ui.dashboard.data.UriDataResolver;
import ru.yandex.metrica.views.TableView;
import ru.yandex.mobile.appmetrica.R;

public abstract class DashboardWidgetView extends CardView {

    private TextView titleView;
    private TextView subtitleView;

    private View progressView;
    private TextView errorView;

    private ImageView chartView;
    private TableView tableView;

    protected abstract int getDefaultHeight();

    protected abstract void setupChartView(ImageView imageView);

    protected abstract void setupTableView(TableView tableView);

    /**
     * True between showChart and hideChart; while it is false, onMeasure forces the default height
     * so an empty card keeps a fixed size.
     */
    private boolean dataShown;

    // Chart load deferred until the chart view has been measured
    private Runnable pendingChartRender;

    /**
     * findViews and the setup hooks run here, before subclass field initializers, so a subclass
     * field assigned in findViews must have no initializer or it would be reset afterwards.
     */
    public DashboardWidgetView(Context context) {
        super(context);
        setupLayoutResource(context);
    }

    @LayoutRes
    protected int getLayoutId() {
        return R.layout.dashboard_widget_container;
    }

    private void applyCardStyle() {
        setCardElevation(getResources().getDimensionPixelSize(R.dimen.card_elevation));
        setRadius(getResources().getDimensionPixelSize(R.dimen.card_radius_corner));
        setPreventCornerOverlap(false);
        setUseCompatPadding(true);
    }

    private void setupLayoutResource(Context context) {
        applyCardStyle();
        // Inflating with this as the root returns this card, so the next line sets the card's own
        // layout params.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), this);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        findViews();
    }

    protected void hideChart() {
        if (chartView != null) {
            chartView.setVisibility(GONE);
        }
        if (tableView != null) {
            tableView.setVisibility(GONE);
        }
        dataShown = false;
    }

    public void hideError() {
        errorView.setVisibility(GONE);
    }

    public void hideProgress() {
        progressView.setVisibility(GONE);
    }

    protected void findViews() {
        titleView = (TextView) findViewById(R.id.chart_title);
        subtitleView = (TextView) findViewById(R.id.chart_subtitle);

        progressView = findViewById(R.id.progress_bar);
        errorView = (TextView) findViewById(R.id.error_msg);

        chartView = (ImageView) findViewById(R.id.chart_view);
        setupChartView(chartView);

        tableView = (TableView) findViewById(R.id.chart_table);
        setupTableView(tableView);
    }

    protected void showChart() {
        if (chartView != null) {
            chartView.setVisibility(VISIBLE);
        }
        if (tableView != null) {
            tableView.setVisibility(VISIBLE);
        }
        dataShown = true;
    }

    public void showProgress() {
        hideError();
        hideChart();
        progressView.setVisibility(VISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int defaultHeight = getDefaultHeight();
        final int height = getMeasuredHeight();
        // Example: the default is 300px and the content measures 120px with only the progress bar
        // visible and dataShown false, so the card is re-measured at exactly 300px.
        if (height != defaultHeight && !dataShown) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(defaultHeight, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        // Posting defers the stored chart request until after layout, when the getWidth and
        // getHeight it passes to resize are set; clearing it prevents a repost on the next
        // measure.
        if (chartView.getMeasuredWidth() > 0 && pendingChartRender != null) {
            chartView.post(pendingChartRender);
            pendingChartRender = null;
        }
    }

    public void setSubtitle(String subtitle) {
        if (subtitleView != null) {
            subtitleView.setText(subtitle);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
        titleView.requestLayout();
    }

    public void setMetricInfo(MetricInfo metricInfo) {
    }

    public void load(final Uri uri, final Picasso picasso, final UriDataResolver dataResolver) {
        hideProgress();
        hideError();
        showChart();
        loadChart(picasso, uri);
        bindTable(dataResolver, uri);
    }


    private void loadChart(final Picasso picasso, final Uri uri) {
        if (canLoadChart()) {
            // Zero width means the chart is not laid out yet, so the request is stored for
            // onMeasure; a later load before layout replaces it, so only the latest uri is
            // fetched.
            if (chartView.getWidth() > 0) {
                RequestCreator creator = picasso.load(uri);
                creator.resize(chartView.getWidth(), chartView.getHeight());
                creator.into(chartView);
            } else {
                pendingChartRender = new Runnable() {
                    @Override
                    public void run() {
                        RequestCreator creator = picasso.load(uri);
                        creator.resize(chartView.getWidth(), chartView.getHeight());
                        creator.into(chartView);
                    }
                };
            }
        }
    }

    private void bindTable(UriDataResolver dataResolver, Uri uri) {
        // An index widget gets its figures through bindValue, and any widget with a table in its
        // layout also gets the table bound.
        if (this instanceof IndexWidget) {
            dataResolver.bindValue(uri, (IndexWidget) this);
        }
        if (tableView != null) {
            dataResolver.bindTable(uri, tableView);
        }
    }

    /**
     * Returning false makes loadChart skip both the immediate and the stored request.
     */
    protected boolean canLoadChart() {
        return true;
    }

    public void showError(String message) {
        hideProgress();
        hideChart();
        errorView.setText(message);
        errorView.setVisibility(VISIBLE);
    }
}
