/*
 * Report screen model for reports with dimensions, where each table row is a dimension entry from
 * the drill-down table data and the chart comes from a DimensionChartBuilder. Like the days model,
 * it supplies loadRows, createViewState and buildChartData to the base ReportViewModel and shares
 * its ReportDisplayConfig with both builders. The row builder keeps state: loadRows reads the
 * builder's expanded-rows flag right after buildRows, so those two calls must stay together and in
 * that order.
 */
package ru.yandex.metrica.ui.report.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.mikephil.charting.data.ChartData;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import ru.yandex.metrica.chartextension.h.StrokeStyle;
import ru.yandex.metrica.model.data.DefaultReport;
import ru.yandex.metrica.model.meta.MetricInfo;
import ru.yandex.metrica.report.config.PresetReportConfig;
import ru.yandex.metrica.settings.DefaultSettingsEditor;
import ru.yandex.metrica.tracking.ChartItem;
import ru.yandex.metrica.ui.errors.display.ErrorHandler;
import ru.yandex.metrica.ui.errors.display.PopupCapableScreen;
import ru.yandex.metrica.ui.paging.core.PageResult;
import ru.yandex.metrica.ui.paging.core.Paginator;
import ru.yandex.metrica.ui.report.ReportChartData;
import ru.yandex.metrica.ui.report.chartdata.ChartDataBuilder;
import ru.yandex.metrica.ui.report.chartdata.DimensionChartBuilder;
import ru.yandex.metrica.ui.report.chartdata.DoubleFormatter;
import ru.yandex.metrica.ui.report.chartdata.DrillDownRowBuilder;
import ru.yandex.metrica.ui.report.chartdata.ReportDisplayConfig;
import ru.yandex.metrica.ui.report.chartdata.ReportLabelFormatter;
import ru.yandex.metrica.ui.report.colors.ReportColorPicker;
import ru.yandex.metrica.ui.report.loader.ReportLoader;

public class DefaultReportViewModel extends ReportViewModel<DefaultReport> {
    @NonNull
    private final StrokeStyle colors = StrokeStyle.Presets.createThin();

    @NonNull
    private final DrillDownRowBuilder drillDownRows;
    @NonNull
    private final ChartDataBuilder chartBuilder;
    @NonNull
    private final Application application;

    DefaultReportViewModel(@NonNull Application application,
                           @NonNull ErrorHandler<PopupCapableScreen> dataLoader,
                           @NonNull ru.yandex.metrica.ui.report2.ReportViewModel sharedSettings,
                           @NonNull PresetReportConfig viewSettings,
                           @NonNull ReportDisplayConfig viewSource,
                           @Nullable MetricInfo initialValue,
                           @NonNull ReportColorPicker tableState,
                           @NonNull ReportLoader<DefaultReport> reportRepository,
                           @NonNull DefaultSettingsEditor settingsManager,
                           @NonNull Paginator<ChartItem> paginator) {
        super(dataLoader, sharedSettings, viewSettings, viewSource, initialValue, reportRepository, settingsManager, tableState, paginator);

        // viewSource is the config the base class keeps as settings, so metric and percent changes
        // made there reach this builder.
        this.drillDownRows = new DrillDownRowBuilder(viewSource);
        this.application = application;
        this.chartBuilder = new DimensionChartBuilder(application, viewSource, tableState);
    }

    @Nullable
    @Override
    public ChartData buildChartData() {
        DefaultReport report = getReport();

        if (report == null) {
            return null;
        }

        ReportLabelFormatter labelFormatter = new ReportLabelFormatter(settings.isChartLabelWithTime());
        // Builds a standalone chart with the default stroke preset from the report the loader
        // currently holds.
        return chartBuilder.buildLineData(StrokeStyle.Presets.createDefault(), report.getChartData(), labelFormatter);
    }

    @Nullable
    @Override
    protected ReportChartData createViewState(@NonNull DefaultReport report) {
        // A null view state is posted as is, so observers get no chart.
        if (settings.isByTimeDisallowed()) {
            return null;
        }

        ReportLabelFormatter labelFormatter = new ReportLabelFormatter(settings.isChartLabelWithTime());
        return new ReportChartData(chartBuilder.buildLineData(colors, report.getChartData(), labelFormatter),
                chartBuilder.getAnnotations(report.getChartData()),
                chartBuilder.buildMarkerData(colors, report.getChartData()));
    }

    @NonNull
    @Override
    protected PageResult<ChartItem> loadRows(@NonNull DefaultReport report) {
        try {

            // A new formatter per call picks up the current format type from the settings.
            DoubleFormatter valueFormatter = new DoubleFormatter(application, settings.getFormatType());
            // Null table data makes buildRows return an empty list, which gives an empty page with
            // no total row.
            List<ChartItem> rows = drillDownRows.buildRows(report.getTableData(), valueFormatter);
            // Counted before the total row is inserted: for example, 45 total rows and 20 built
            // rows give hasNext true.
            boolean hasNext = report.getTotalRows() > rows.size();

            // buildTotalRow needs a non-null response, and a total row is added only above
            // existing rows.
            if (!rows.isEmpty() && report.getTableData() != null) {
                rows.add(0, drillDownRows.buildTotalRow(report.getTableData(), valueFormatter));
            }

            // The fourth argument carries whether any row is expandable, taken from the builder
            // state set by the buildRows call above.
            return new PageResult<>(rows, hasNext, true, drillDownRows.hasExpandedRows());
        } catch (Exception e) {
            // On any failure the error is logged and an empty page with no next page is returned,
            // built without the expanded flag.
            Timber.e(e);
            return new PageResult<>(new ArrayList<>(), false, true);
        }
    }
}
