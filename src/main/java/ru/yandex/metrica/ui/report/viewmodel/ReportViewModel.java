/*
 * Shared base for report screens. It keeps the selected metric and display options in a
 * ReportDisplayConfig, turns each report from the loader into table rows and chart state, and
 * exposes them through LiveData. Reports arrive through the loader's subject and go to postReport,
 * while settings change events re-run applySettings, which refreshes the metric list, fixes the
 * selection and calls load. Percent mode, metric choice and row selection rebuild from the report
 * the subject currently holds, without a new load. Subclasses supply loadRows, createViewState and
 * buildChartData, and rows reach the result LiveData through publish and applyLocalChanges.
 */
package ru.yandex.metrica.ui.report.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.github.mikephil.charting.data.ChartData;

import java.util.List;

import timber.log.Timber;

import ru.yandex.metrica.model.data.Report;
import ru.yandex.metrica.model.meta.MetricInfo;
import ru.yandex.metrica.report.config.ReportConfig;
import ru.yandex.metrica.settings.DefaultSettingsEditor;
import ru.yandex.metrica.settings.PeriodSettings;
import ru.yandex.metrica.settings.SettingsChangedEvent;
import ru.yandex.metrica.tracking.ChartItem;
import ru.yandex.metrica.ui.errors.display.ErrorHandler;
import ru.yandex.metrica.ui.paging.core.PageResult;
import ru.yandex.metrica.ui.paging.core.Paginator;
import ru.yandex.metrica.ui.viewmodel.ReactiveViewModel;
import ru.yandex.metrica.ui.report.ReportChartData;
import ru.yandex.metrica.ui.report.chartdata.ReportDisplayConfig;
import ru.yandex.metrica.ui.report.colors.ReportColorPicker;
import ru.yandex.metrica.ui.report.loader.ReportLoader;

public abstract class ReportViewModel<T extends Report> extends ReactiveViewModel<ChartItem> {
    @NonNull
    private final MutableLiveData<ReportChartData> reportLiveData = new MutableLiveData<>();
    @NonNull
    protected final MutableLiveData<ReportDisplayConfig> settingsLiveData = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<List<MetricInfo>> metricsLiveData = new MutableLiveData<>();

    @NonNull
    private final ReportLoader<T> reportRepository;
    @NonNull
    private final DefaultSettingsEditor settingsManager;
    @NonNull
    protected final ReportDisplayConfig settings;
    @NonNull
    protected final ReportConfig metricsSource;
    /**
     * Holds row colors: rows get keys synced and colors assigned before each first page is posted,
     * and a row selection toggles a color.
     */
    @NonNull
    private final ReportColorPicker tableState;

    ReportViewModel(@NonNull ErrorHandler errorHandler,
                    @NonNull ru.yandex.metrica.ui.report2.ReportViewModel settingsProvider,
                    @NonNull ReportConfig settingsConfig,
                    @NonNull ReportDisplayConfig reportSettings,
                    @Nullable MetricInfo initialMetric,
                    @NonNull ReportLoader<T> reportRepository,
                    @NonNull DefaultSettingsEditor settingsManager,
                    @NonNull ReportColorPicker tableState,
                    @NonNull Paginator paginator) {
        super(errorHandler, settingsProvider, paginator);

        this.settingsManager = settingsManager;
        this.reportRepository = reportRepository;
        this.settings = reportSettings;
        this.metricsSource = settingsConfig;
        this.tableState = tableState;

        // The initial metric is stored with its index in the current goal's metric list. If the
        // list is non-empty and lacks it, applySettings below replaces it with the first available
        // metric.
        if (initialMetric != null) {
            List<MetricInfo> metrics = settingsConfig.getMetrics(settingsManager.getSettings().getGoalId());
            reportSettings.setCurrentMetric(initialMetric, metrics.indexOf(initialMetric));
        }

        // Runs once directly so the first load starts at construction, then again on every
        // SettingsChangedEvent.
        applySettings();
        addDisposable(this.settingsManager.observeType(SettingsChangedEvent.class)
                .subscribe(settingsChangedEvent -> applySettings()));
        // Every report emitted by the loader's subject goes through postReport.
        addDisposable(this.reportRepository.getSubject().subscribe(this::postReport));
    }

    private void applySettings() {
        Timber.d("applySharedSettings");
        PeriodSettings periodSettings = settingsManager.getSettings();

        int prevGoalId = periodSettings.getGoalId();
        List<MetricInfo> availableMetrics = metricsSource.getMetrics(prevGoalId);
        // The metric list is posted before the selection is checked against it.
        metricsLiveData.postValue(availableMetrics);

        // The selection is reset to the first metric only when the list is non-empty and the
        // current metric is unset or not in it, so a valid selection survives a settings change.
        if (!availableMetrics.isEmpty() &&
                (settings.getCurrentMetric() == null || !availableMetrics.contains(settings.getCurrentMetric()))) {
            settings.setCurrentMetric(availableMetrics.get(0), 0);

            int defaultGoalMetricIndex = availableMetrics.indexOf(metricsSource.getDefaultGoalMetric());

            if (periodSettings.getGoalId() != prevGoalId && prevGoalId != 0 && defaultGoalMetricIndex >= 0) {
                settings.setCurrentMetric(metricsSource.getDefaultGoalMetric(), defaultGoalMetricIndex);
            }
        }

        // Chart labels show time when the period's grouping type reports withTime.
        settings.setChartLabelWithTime(periodSettings.getGroupType().withTime());

        settingsLiveData.postValue(settings);

        load();
    }

    /**
     * Rebuilds rows and chart from the cached report and marks the page as first, so publish
     * replaces the whole list instead of appending to it.
     */
    private void postLocalReport() {
        Timber.d("postLocalReport");
        T report = getReport();

        if (report == null) {
            return;
        }

        PageResult<ChartItem> result = loadRows(report);
        result.setFirstPage(true);
        publish(result);
        postChart(report);
    }

    /**
     * Recolors the current page in place and posts the same object again so observers redraw. Rows
     * are not rebuilt.
     */
    private void applyLocalChanges() {
        PageResult<ChartItem> result = this.result.getValue();

        if (result != null) {
            tableState.assignColors(result.getItems());
            this.result.postValue(result);
        }
    }

    /**
     * Used after a row selection: it keeps the current page, so pages appended earlier stay in the
     * list, and only the chart is rebuilt.
     */
    private void updateLocalData() {
        Timber.d("updateLocalData");
        T report = getReport();

        if (report == null) {
            return;
        }

        applyLocalChanges();
        postChart(report);
    }



    /**
     * Each new report rebuilds rows from scratch, and the chart is posted before the rows. publish
     * then uses the page's first-page flag to decide whether these rows replace or extend the
     * list.
     */
    private void postReport(@NonNull T report) {
        Timber.d("postReport");
        PageResult<ChartItem> rows = loadRows(report);
        tableState.syncKeys(rows.getItems());
        tableState.assignColors(rows.getItems());
        postChart(report);
        publish(rows);
    }

    /**
     * Left empty; results are posted through publish instead.
     */
    @Override
    protected void postResult(@NonNull PageResult<ChartItem> pageResult) { }

    @NonNull
    public LiveData<ReportDisplayConfig> getSettingsLiveData() {
        return settingsLiveData;
    }

    @NonNull
    public LiveData<List<MetricInfo>> getMetricsLiveData() {
        return metricsLiveData;
    }

    @Nullable
    protected T getReport() {
        // Null until the loader's subject holds a report.
        return reportRepository.getSubject().getValue();
    }

    /**
     * A first page replaces the list after its rows get keys synced and colors assigned. Any other
     * page is appended to the current result, and its hasNext is copied over, so a non-first page
     * needs a result that was posted earlier.
     */
    protected void publish(@NonNull PageResult<ChartItem> result) {
        if (result.getFirstPage()) {
            tableState.syncKeys(result.getItems());
            tableState.assignColors(result.getItems());
            this.result.postValue(result);
        } else {
            PageResult<ChartItem> cur = this.result.getValue();
            cur.getItems().addAll(result.getItems());
            cur.setHasNext(result.getHasNext());
            this.result.postValue(cur);
        }
    }

    /**
     * The flag lives in the config the row builders read, so rebuilding from the cached report is
     * enough to switch values to percentages.
     */
    public void setPercentMode(boolean isOn) {
        Timber.d("setPercentMode");
        settings.setPercentModeOn(isOn);
        settingsLiveData.postValue(settings);
        postLocalReport();
    }

    @NonNull
    public LiveData<ReportChartData> getReportLiveData() {
        return reportLiveData;
    }

    /**
     * pos must be the metric's index in the report's metric lists, because the row builders read
     * values and totals at that position.
     */
    public void setCurrentMetric(@NonNull MetricInfo metric, int pos) {
        Timber.d("setCurrentMetric");
        settings.setCurrentMetric(metric, pos);
        settingsLiveData.postValue(settings);
        postLocalReport();
    }

    /**
     * Flips the color of the named row, then refreshes colors and the chart from the current data.
     */
    public void onSelectedRowsChanged(@NonNull String name) {
        Timber.d("onSelectedRowsChanged");
        tableState.toggleColor(name);
        updateLocalData();
    }

    /**
     * All callers here pass a report that is known to be non-null.
     */
    protected void postChart(@Nullable T report) {
        reportLiveData.postValue(createViewState(report));
    }

    /**
     * Returns the chart state for a report, or null when no chart should be shown.
     */
    @Nullable
    protected abstract ReportChartData createViewState(@NonNull T report);

    @Nullable
    public abstract ChartData buildChartData();

    /**
     * Builds the table page for a report; the subclasses here return an empty page instead of
     * throwing.
     */
    @NonNull
    protected abstract PageResult<ChartItem> loadRows(@NonNull T report);
}
