/*
 * Drives one report screen. It reads its display config, report config and optional starting
 * metric from fragment arguments, then asks a per-fragment report component for the view model,
 * adapter, chart helper and tips presenter, and binds them to views. View model live data flows
 * into updateMetrics, applyReport and applyDisplayConfig, which refill the metric spinner, redraw
 * the chart and sync the percent toggle. Input from the spinner, the percent switch, search and
 * rows flows back into the view model or opens a nested report. createViewModel must run before
 * createPagedViewModel and onContentViewCreated use the view model, and createAdapter must run
 * before setupRecyclerView sets the header.
 */
package ru.yandex.metrica.ui.report;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.ChartData;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;
import java.util.Objects;

import timber.log.Timber;

import ru.yandex.metrica.App;
import ru.yandex.metrica.NavigationHelper;
import ru.yandex.metrica.adapter.AbsBasePaginateRecyclerAdapter;
import ru.yandex.metrica.chartextension.Comment;
import ru.yandex.metrica.model.data.Report;
import ru.yandex.metrica.model.meta.DimType;
import ru.yandex.metrica.model.meta.FormatType;
import ru.yandex.metrica.model.meta.MetricInfo;
import ru.yandex.metrica.report.config.ReportConfig;
import ru.yandex.metrica.report.config.ReportConfigFactory;
import ru.yandex.metrica.tracking.BuildFlags;
import ru.yandex.metrica.tracking.ChartItem;
import ru.yandex.metrica.tracking.ResourceUtils;
import ru.yandex.metrica.tracking.ViewUtils;
import ru.yandex.metrica.tracking.actions.AnalyticsEvents;
import ru.yandex.metrica.actions.ErrorEvents;
import ru.yandex.metrica.actions.ReportDispatcher;
import ru.yandex.metrica.actions.ReportUsageMetric;
import ru.yandex.metrica.actions.UiActions;
import ru.yandex.metrica.ui.base.fragment.BaseListFragment;
import ru.yandex.metrica.ui.comments.CommentDialogFragment;
import ru.yandex.metrica.ui.paging.core.PageResult;
import ru.yandex.metrica.ui.viewmodel.BaseViewModel;
import ru.yandex.metrica.ui.viewmodel.ReactiveViewModel;
import ru.yandex.metrica.ui.promo.PromoReportLinkFragment;
import ru.yandex.metrica.ui.report.adapter.MetricSpinnerAdapter;
import ru.yandex.metrica.ui.report.adapter.ReportAdapter;
import ru.yandex.metrica.ui.report.chart.ReportChartView;
import ru.yandex.metrica.ui.report.chartdata.ReportDisplayConfig;
import ru.yandex.metrica.ui.report.viewmodel.ReportViewModel;
import ru.yandex.metrica.views.EmptyDataView;
import ru.yandex.metrica.views.decoration.SeparatorDecoration;
import ru.yandex.mobile.appmetrica.R;

/**
 * Report screen: a chart header plus a list of rows. In landscape the chart comes from the
 * fragment layout instead of the list header, pull-to-refresh is off, and the toolbar action view
 * is not captured. Also serves as the ReportFragmentComponent that ReportFragmentModule reads its config
 * from.
 */
public class ReportFragment
        extends BaseListFragment<ChartItem>
        implements ReportAdapter.ReportTagClickListener, ReportAdapter.ReportActionListener, ReportFragmentComponent {

    /**
     * Caps the rows drawn into a shared image: with 25 loaded rows, only the first 10 are rendered
     * under the header copy.
     */
    private static final int MAX_SHARE_ITEMS_COUNT = 10;

    /**
     * This key is used only in saved instance state; the other three are used only in the fragment
     * arguments written by newInstance.
     */
    private static final String EXTRA_SHOW_PROMO = "ru.yandex.metrica.EXTRA_SHOW_PROMO";
    private static final String EXTRA_SELECTED_METRIC = "ru.yandex.metrica.EXTRA_SELECTED_METRIC";
    private static final String EXTRA_REPORT_CONFIG = "ru.yandex.metrica.EXTRA_REPORT_CONFIG";
    private static final String EXTRA_REPORT_DISPLAY_CONFIG = "ru.yandex.metrica.EXTRA_REPORT_DISPLAY_CONFIG";

    /**
     * Prefers the display config the view model currently holds. Before its live data has a value,
     * it falls back to the one passed in arguments, so callers always get a non-null config.
     */
    @NonNull
    private ReportDisplayConfig getCurrentDisplayConfig() {
        ReportDisplayConfig displayConfig = viewModel.getSettingsLiveData().getValue();
        if (displayConfig == null) {
            return getEventHandler();
        }
        return displayConfig;
    }

    /**
     * shareButton is assigned only in setupRecyclerView, so sharing is unavailable until the list
     * header exists, and also in no-op builds.
     */
    private boolean isShareAvailable() {
        return shareButton != null && !BuildFlags.isNoopBuild();
    }

    /**
     * Clears showPromo first because applyReport calls this on every new report; clearing it
     * limits tips to one showing. actionParamsView is captured only in portrait, which matches
     * applyReport's portrait-only call.
     */
    private void showTips() {
        showPromo = false;

        App.getDependencies(requireContext())
                .createReportComponent(this)
                .getTipsPresenter()
                .onReportShown(
                        getResources(),
                        actionParamsView,
                        metricSpinner,
                        chartView
                );
    }

    /**
     * Renders the header plus up to MAX_SHARE_ITEMS_COUNT rows into one bitmap using a second
     * list, then passes the image to NavigationHelper.shareImage with empty text. It does nothing
     * if the list is not bound.
     */
    private void shareReportImage(@NonNull final View fullReportImage) {
        if (recyclerView == null) return;
        final Context context = requireContext();

        ReportDispatcher.getInstance().dispatchEvent(UiActions.ReportActions.shareStat());

        // A second adapter, built from reportAdapter, feeds the image; the live adapter is not
        // handed the trimmed list.
        AbsBasePaginateRecyclerAdapter<ChartItem, ? extends RecyclerView.ViewHolder> adapter = new ReportAdapter(reportAdapter);
        final List<ChartItem> items = reportAdapter.getItems();

        // subList gives a view of the first ten rows; shorter lists are used as they are.
        adapter.setItems((items.size() > MAX_SHARE_ITEMS_COUNT)
                ? items.subList(0, MAX_SHARE_ITEMS_COUNT)
                : items);

        // The share button is hidden while the header is copied so it does not appear in the
        // image, then shown again.
        shareButton.setVisibility(View.GONE);
        adapter.setHeaderView(ViewUtils.createCopy(fullReportImage, context));
        shareButton.setVisibility(View.VISIBLE);

        final RecyclerView popupRecycler = new RecyclerView(context);
        popupRecycler.setLayoutManager(new LinearLayoutManager(context));
        popupRecycler.setAdapter(adapter);

        ViewUtils.attachTo(popupRecycler, recyclerView);

        // Reuses the visible list's layout params so the copy is laid out like it.
        popupRecycler.setLayoutParams(recyclerView.getLayoutParams());

        // Width is fixed to the visible list's width, while height is UNSPECIFIED. The measured
        // height is therefore not bounded by the screen and grows with the header and every
        // included row.
        final Bitmap image = ViewUtils.toBitmap(
                popupRecycler,
                View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );

        NavigationHelper.shareImage(context, "", image);
    }

    /**
     * Created in onCreate, so it exists before setupRecyclerView wires the spinner and before live
     * data reaches updateMetrics.
     */
    private MetricSpinnerAdapter metricAdapter;
    private AppCompatSpinner metricSpinner;
    /**
     * Obtained in onCreate from the report component; used for chart setup, updates, highlight
     * checks and the no-data text.
     */
    private ReportChartView chartHelper;
    private EmptyDataView emptyView;
    private View chartContainer;
    /**
     * chartView is what setChartEmpty shows or hides. actionParamsView is captured only in
     * portrait and handed to the tips presenter.
     */
    private View chartView, actionParamsView;
    /**
     * Whether tips may still be shown. It is set from saved state in onViewStateRestored (true
     * when there is none) and cleared in showTips.
     */
    private boolean showPromo;
    private ImageView shareButton;
    /**
     * Read once in onCreate; later callbacks use it to choose between the layout-hosted chart and
     * the header-hosted chart.
     */
    private boolean isLandscape;
    private ReportAdapter reportAdapter;
    private ReportViewModel<? extends Report> viewModel;
    private ReportConfig reportConfig;
    /**
     * Set by a spinner touch and cleared once that selection is reported, so selections made
     * through setSelection in applyDisplayConfig send no metric-selected events.
     */
    private boolean userSelectedMetric;

    @Override
    @NonNull
    public ReportConfig getReportInfo() {
        // Reads the config from the arguments once and caches it in reportConfig; if there are no
        // arguments, requireNonNull throws.
        if(reportConfig == null) {
            reportConfig = (ReportConfig) Objects.requireNonNull(getArguments()).getSerializable(EXTRA_REPORT_CONFIG);
        }
        return reportConfig;
    }

    @Override
    @NonNull
    public ReportDisplayConfig getEventHandler() {
        // Not cached: every call reads the display config from the arguments again and throws
        // NullPointerException if the arguments or the entry are missing. It reflects the config
        // given at creation, not later changes held by the view model.
        return Objects.requireNonNull((ReportDisplayConfig) Objects.requireNonNull(getArguments())
                .getSerializable(EXTRA_REPORT_DISPLAY_CONFIG));
    }

    @Override
    public void initViews() {
        // In landscape, only the subtitle is cleared and the superclass setup is skipped.
        if (isLandscape) {
            setSubtitle("");
        } else {
            super.initViews();
        }
    }

    @Override
    public void setTitleFromConfig() {
        final String title = getReportInfo().getTitle();
        // A null title is shown as the not_defined string resource.
        setTitle2(title == null ? getString(R.string.not_defined) : title);
    }

    @Override
    protected boolean usesSwipeRefresh() {
        // Landscape disables pull-to-refresh; applyReport then calls refreshContent itself after
        // each report.
        return !isLandscape;
    }

    @Override
    @NonNull
    protected BaseViewModel createViewModel() {
        // Created once and reused. The factory comes from the report component, whose module reads
        // this fragment's arguments.
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this,
                    App.getDependencies(requireContext())
                            .createReportComponent(this)
                            .getViewModelFactory())
                    .get(ReportViewModel.class);
        }
        return viewModel;
    }

    protected boolean isChartPlaceholderShown() {
        // Needs chartHelper from onCreate; true only in landscape while no chart entry is
        // highlighted.
        return isLandscape && chartHelper.getHighlighted() == null;
    }

    @NonNull
    @Override
    protected ReactiveViewModel<ChartItem> createPagedViewModel() {
        // Returns the field that createViewModel fills, so it is null if called before
        // createViewModel.
        return viewModel;
    }

    @Override
    @NonNull
    protected AbsBasePaginateRecyclerAdapter<ChartItem, ? extends RecyclerView.ViewHolder> createAdapter() {
        // Kept in reportAdapter because setupRecyclerView attaches the header to it and
        // shareReportImage copies it; this fragment receives its tag clicks and row actions.
        reportAdapter = App.getDependencies(requireContext())
                .createReportComponent(this)
                .getReportAdapter();
        reportAdapter.setTagClickListener(this);
        reportAdapter.setActionListener(this);
        return reportAdapter;
    }

    @Override
    public void onSearchQuery(@NonNull String query) {
        ReportDispatcher.getInstance().dispatchEvent(UiActions.ReportActions.switchLine());
        // A search query is treated as a change of selected rows in the view model, after the
        // switch-line action is logged.
        viewModel.onSelectedRowsChanged(query);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        dismissDialogs(PromoReportLinkFragment.TAG);

        Timber.d("onCreate");
        chartHelper = App.getDependencies(requireContext())
                .createReportComponent(this)
                .getChartHelper();

        // Computed once per instance. The three landscape usage events are sent only if the
        // fragment is already added at this point.
        isLandscape = isLandscape();
        if (isLandscape && isAdded()) {
            ReportDispatcher.getInstance().dispatchEvent(UiActions.ReportActions.rotateLandscape());
            ReportDispatcher.getInstance().dispatchEvent(AnalyticsEvents.ReportEvents.landscapeRotated());
            ReportDispatcher.getInstance().dispatchUserIncrement(ReportUsageMetric.REPORTS_USED_LANDSCAPE);
        }

        metricAdapter = new MetricSpinnerAdapter(getContext(), R.layout.item_spinner);
        // Toggling the spinner's percent switch logs two events and forwards the state to
        // viewModel, so createViewModel must have run before the user can toggle.
        metricAdapter.setCheckedListener(checked -> {
            ReportDispatcher.getInstance().dispatchEvent(UiActions.ReportActions.changePercentMode());
            ReportDispatcher.getInstance().dispatchEvent(AnalyticsEvents.ReportEvents.percentModeToggled(checked));
            viewModel.setPercentMode(checked);
        });
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_report, menu);
        // Captured only in portrait; showTips, its only reader, also runs only in portrait.
        if (!isLandscape) {
            final MenuItem actionParams = menu.findItem(R.id.action_params);
            actionParamsView = actionParams.getActionView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the createReportComponent(this) calls made during setup; requireContext needs
        // the fragment to still be attached here.
        App.getDependencies(requireContext()).releaseReportComponent(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persisting showPromo keeps tips that were already shown from showing again after state
        // restoration.
        outState.putBoolean(EXTRA_SHOW_PROMO, showPromo);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // With no saved state, tips are allowed; a saved state without the key also defaults to
        // true.
        if (savedInstanceState == null) {
            showPromo = true;
        } else {
            showPromo = savedInstanceState.getBoolean(EXTRA_SHOW_PROMO, true);
        }
    }

    @Override
    @Nullable
    public MetricInfo getMetricInfo() {
        // May return null, because newInstance accepts a null selected metric; missing arguments
        // throw NullPointerException.
        return (MetricInfo) Objects.requireNonNull(getArguments()).getSerializable(EXTRA_SELECTED_METRIC);
    }

    private void setupChartEmptyView(@NonNull EmptyDataView view) {
        // The chart's empty view shows no headline, only the chart helper's no-data text.
        view.setMessage(null);
        view.setSummary(chartHelper.getNoDataTextRes());
    }

    private void updateMetrics(@NonNull List<MetricInfo> items) {
        Timber.d("onMetricListChanged");
        // Clearing before addAll ensures no stale metric remains in the spinner.
        metricAdapter.clear();
        metricAdapter.addAll(items);
    }

    private void setChartEmpty(boolean isEmpty) {
        // The chart and its empty view are mutually exclusive; both must already be bound by
        // onContentViewCreated or setupRecyclerView.
        chartView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setLoadingState(boolean isLoading) {
        super.setLoadingState(isLoading);
        // Each view is null-checked because the loading state can change before the header or
        // layout views are bound. The spinner and share button become INVISIBLE, keeping their
        // space, while the list and chart container become GONE.
        if (recyclerView != null) {
            recyclerView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        }
        if (metricSpinner != null) {
            metricSpinner.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
        }
        if (isShareAvailable()) {
            shareButton.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
        }
        if (chartContainer != null) {
            chartContainer.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        }
    }

    @NonNull
    public static ReportFragment newInstance(@NonNull ReportDisplayConfig displayHandler,
                                             @NonNull ReportConfig reportInfo,
                                             @Nullable MetricInfo selectedMetric) {
        // All three values travel as Serializable fragment arguments, so they are available again
        // after recreation; selectedMetric may be null.
        Bundle b = new Bundle();
        ReportFragment fragment = new ReportFragment();
        b.putSerializable(EXTRA_REPORT_DISPLAY_CONFIG, displayHandler);
        b.putSerializable(EXTRA_REPORT_CONFIG, reportInfo);
        b.putSerializable(EXTRA_SELECTED_METRIC, selectedMetric);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void openNestedReport(@NonNull final String nestedTitleId, @NonNull final String rowItemValue) {
        ReportDispatcher.getInstance().dispatchEvent(UiActions.ReportActions.drilldown());

        // A new ReportDisplayConfig built from the current one, meaning the view model's value or
        // else the arguments, so the nested screen starts from this screen's settings.
        final ReportDisplayConfig displayConfig = new ReportDisplayConfig(getCurrentDisplayConfig());

        final ReportConfig config = getReportInfo();
        // The nested config keeps the report type, switches to nestedTitleId and is chained from
        // this config with the clicked row's value.
        final ReportConfig nestedReportInfo = new ReportConfigFactory(config.getReportType(), nestedTitleId)
                .withNextId(config, rowItemValue);

        // Drilling down requires a current metric; if the copied config has none, requireNonNull
        // throws.
        final ReportFragment fragment = ReportFragment.newInstance(
                displayConfig,
                nestedReportInfo,
                Objects.requireNonNull(displayConfig.getCurrentMetric())
        );

        // Replaces the content of R.id.container and adds the change to the back stack so Back
        // returns here. commitAllowingStateLoss lets it run after state was saved, but the
        // transaction can then be lost on restore.
        requireActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment, "ReportFragment")
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public void onContentViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);

        // In landscape, the chart lives in the fragment layout. The stub is handed to the chart
        // helper, then the inflated chart, empty view and container are looked up.
        if (isLandscape) {
            chartHelper.initView((ViewStub) view.findViewById(R.id.chart_view), isLandscape);
            chartView = view.findViewById(R.id.inflated_chart_view);
            emptyView = (EmptyDataView) view.findViewById(R.id.no_chart_message);
            chartContainer = view.findViewById(R.id.chart_container);

            setupChartEmptyView(emptyView);
        }

        // Chart helper callbacks: one opens the comments dialog, and the other sets the toolbar
        // title.
        chartHelper.setListener(new ReportChartView.ReportChartCallback() {
            @Override
            public void setChartData(@NonNull List<List<Comment>> chartData, int selectedPosition) {
                if (recyclerView == null) return;

                // The list is scrolled to the top before its screen position is read.
                recyclerView.scrollToPosition(0);

                final int[] location = new int[2];
                recyclerView.getLocationOnScreen(location);

                // Vertical offset is the list's top on screen plus report_space_height minus the
                // status bar; for example, top 300px, space 48px and status bar 72px give 276px.
                final CommentDialogFragment dialog = CommentDialogFragment.newInstance(
                        selectedPosition,
                        location[1]
                                + getResources().getDimensionPixelSize(R.dimen.report_space_height)
                                - ResourceUtils.getStatusBarHeight(requireContext()));

                // The dialog is shown only if the view model can build chart data; otherwise it is
                // created but never shown.
                final ChartData currentData = viewModel.buildChartData();
                if (currentData != null) {
                    dialog.setData(chartData, currentData);
                    dialog.show(getChildFragmentManager(), CommentDialogFragment.TAG);
                }
            }

            @Override
            public void setTitle(@Nullable String comment) {
                // Null restores the configured title. Otherwise the title becomes the metric name,
                // a comma, then the comment, for example metric Visits and comment Sale give
                // "Visits, Sale"; with no current metric, the title is left unchanged.
                if (comment == null) {
                    setTitleFromConfig();
                } else {
                    final MetricInfo metric = getCurrentDisplayConfig().getCurrentMetric();
                    if (metric != null) {
                        setTitle2(metric.getName() + ", " + comment);
                    }
                }
            }
        });

        // Observers are tied to the view lifecycle, so they stop with the view and are registered
        // again on each new view; viewModel must already exist here.
        viewModel.getMetricsLiveData().observe(getViewLifecycleOwner(), this::updateMetrics);
        viewModel.getReportLiveData().observe(getViewLifecycleOwner(), this::applyReport);
        viewModel.getSettingsLiveData().observe(getViewLifecycleOwner(), this::applyDisplayConfig);
    }

    /**
     * Bottom sheet with the row title, an open action and a copy action; each action hides the
     * sheet after it runs.
     */
    private void showContextDialog(@NonNull final String title,
                                   @NonNull final String link,
                                   @NonNull final String copyLabel) {
        final BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        final LayoutInflater inflater = LayoutInflater.from(requireContext());
        // Inflated with the fragment view as parent so layout params resolve, but not attached;
        // the bottom sheet hosts it.
        final View dialogView;

        //noinspection ConstantConditions
        dialogView = inflater.inflate(R.layout.dialog_report_context, (ViewGroup) getView(), false);

        final TextView dialogTitle = dialogView.findViewById(R.id.dialog_link_title);
        final TextView dialogLink = dialogView.findViewById(R.id.dialog_link_open);
        final TextView dialogCopy = dialogView.findViewById(R.id.dialog_link_copy);

        final DimType dimType = getReportInfo().getDimType();

        dialogTitle.setText(title);

        // Search-phrase dimensions get the link_search label, and every other dimension gets
        // link_open.
        dialogLink.setText(dimType.equals(DimType.SEARCH_PHRASE) ? R.string.link_search : R.string.link_open);
        dialogLink.setOnClickListener((View v) -> {
            NavigationHelper.openCustomTab(getActivity(), link);
            dialog.hide();
        });
        dialogCopy.setOnClickListener((View v) -> {
            // The clipboard service can be null; the copy is then skipped but the sheet still
            // hides. The clip is labelled "Text".
            final ClipboardManager clipboard = ((ClipboardManager) requireContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE));
            if (clipboard != null)
                clipboard.setPrimaryClip(ClipData.newPlainText("Text", copyLabel));
            dialog.hide();
        });

        dialog.setContentView(dialogView);
        dialog.show();
    }

    @Override
    protected void setupEmptyView(@NonNull EmptyDataView view) {
        // Empty state for the whole report list, separate from the chart's own empty view.
        view.setMessage(R.string.msg_empty_report);
        view.setSummary(R.string.summ_empty_report);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setupRecyclerView(@NonNull final RecyclerView recyclerView) {
        // Builds the list header: chart, empty view, metric spinner and share button all come from
        // header_report_list, and the header goes into reportAdapter, so createAdapter must have
        // run.
        recyclerView.addItemDecoration(new SeparatorDecoration(getContext(), R.drawable.list_divider_report));

        final View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_report_list, recyclerView, false);

        chartHelper.initView(headerView.findViewById(R.id.chart_view), isLandscape);
        chartView = headerView.findViewById(R.id.inflated_chart_view);

        reportAdapter.setHeaderView(headerView);

        emptyView = headerView.findViewById(R.id.no_chart_message);
        setupChartEmptyView(emptyView);

        metricSpinner = headerView.findViewById(R.id.report_spinner_metrics);
        // A touch marks the next selection as user-made; returning false lets the spinner still
        // handle the touch.
        metricSpinner.setOnTouchListener((v, event) -> {
            userSelectedMetric = true;
            return false;
        });
        metricSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner positions map to metric indexes through the adapter; a negative index is
                // reported as an out-of-bounds error and the selection is ignored.
                final int metricIndex = metricAdapter.toMetricPosition(position);
                if (metricIndex < 0) {
                    ReportDispatcher.getInstance().dispatchEvent(ErrorEvents.outOfBoundsEvent());
                    return;
                }

                final MetricInfo metric = metricAdapter.getItem(metricIndex);
                if (metric != null) {
                    // Analytics fire only for touch-started selections, but every non-null metric,
                    // including programmatic selections, is passed to the view model.
                    if (userSelectedMetric) {
                        ReportDispatcher.getInstance().dispatchEvent(UiActions.ReportActions.selectMetric());
                        ReportDispatcher.getInstance().dispatchEvent(AnalyticsEvents.ReportEvents.metricSelected(metric.getName()));
                        userSelectedMetric = false;
                    }
                    viewModel.setCurrentMetric(metric, metricIndex);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        metricSpinner.setAdapter(metricAdapter);

        shareButton = headerView.findViewById(R.id.report_share_stat);
        // The header view passed here is the one the share routine copies into the image.
        shareButton.setOnClickListener(v -> shareReportImage(headerView));
    }

    @Override
    public void showLinkOptions(@Nullable String title, @Nullable String link, @Nullable String copyLabel) {
        // A null or empty title shows nothing. A missing link or copy label falls back to a long
        // snackbar with the title, which needs the view to exist.
        if (TextUtils.isEmpty(title)) return;
        if (link == null || copyLabel == null) {
            final View view = getView();
            if (view != null) {
                Snackbar.make(view, Objects.requireNonNull(title), Snackbar.LENGTH_LONG).show();
            }
        } else {
            showContextDialog(Objects.requireNonNull(title), link, copyLabel);
        }
    }

    @Override
    protected void onDataLoaded(@NonNull PageResult<ChartItem> result) {
        super.onDataLoaded(result);
        // Rows become expandable only once the result reports that it is loaded.
        reportAdapter.setExpandable(result.isLoaded());
    }

    private void applyDisplayConfig(@NonNull final ReportDisplayConfig displayConfig) {
        Timber.d("onDisplayConfigChanged %s", displayConfig);
        // The percent switch is checked only for the PERCENTS format.
        metricAdapter.setChecked(displayConfig.getFormatType() == FormatType.PERCENTS);

        final MetricInfo metric = displayConfig.getCurrentMetric();
        // Selection needs both a bound spinner and a current metric; the switch is enabled only if
        // that metric allows normalization.
        if (metricSpinner != null && metric != null) {
            Timber.d("setMetricSelection %s, metricAdapter.count = %s", metric, metricAdapter.getCount());
            metricSpinner.setSelection(metricAdapter.getMetricIndex(metric));
            metricAdapter.setSwitchEnabled(metric.allowNormalization());
        }
    }

    private void applyReport(@Nullable ReportChartData report) {
        // A null report hides the chart and shows its empty view; the chart helper still receives
        // the null report along with the current format.
        if (report == null) {
            setChartEmpty(true);
        } else {
            setChartEmpty(false);
        }

        chartHelper.updateChart(report, isLandscape, getCurrentDisplayConfig().getFormatType());

        // Without pull-to-refresh (landscape), the list content is refreshed after each report.
        if (!usesSwipeRefresh()) {
            refreshContent();
        }
        // Tips run on the first report in portrait; showPromo suppresses them afterwards.
        if (showPromo && !isLandscape) {
            showTips();
        }
    }

    @NonNull
    @Override
    public ReportFragment getFragment() {
        // Lets the component interface hand this concrete fragment to ReportFragmentModule, which
        // passes it to the tips presenter.
        return this;
    }

    @Override
    @LayoutRes
    public int getLayoutId() {
        return R.layout.fragment_report;
    }

    @Override
    protected boolean supportsPaging() {
        return false;
    }
}
