/*
 * Report screen model for reports without dimensions, where each table row is a time interval of
 * the selected metric. It plugs a TotalsChartBuilder and a DaysRowBuilder into the base
 * ReportViewModel. The base class calls loadRows and createViewState when a report arrives or a
 * display setting changes. Both builders receive the same ReportDisplayConfig that the base class
 * keeps as settings, so a metric or percent-mode switch made there is seen by them on their next
 * call.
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
import ru.yandex.metrica.format.Formatter;
import ru.yandex.metrica.model.data.DaysReport;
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
import ru.yandex.metrica.ui.report.chartdata.DaysRowBuilder;
import ru.yandex.metrica.ui.report.chartdata.DoubleFormatter;
import ru.yandex.metrica.ui.report.chartdata.ReportDisplayConfig;
import ru.yandex.metrica.ui.report.chartdata.ReportLabelFormatter;
import ru.yandex.metrica.ui.report.chartdata.TitleFormatter;
import ru.yandex.metrica.ui.report.chartdata.TotalsChartBuilder;
import ru.yandex.metrica.ui.report.colors.ReportColorPicker;
import ru.yandex.metrica.ui.report.loader.ReportLoader;

public class DaysReportViewModel extends ReportViewModel<DaysReport> {
    @NonNull
    private final StrokeStyle colors = StrokeStyle.Presets.createThin();

    @NonNull
    private final ChartDataBuilder chartBuilder;
    @NonNull
    private final DaysRowBuilder daysRows;
    @NonNull
    private final Application application;

    DaysReportViewModel(@NonNull Application application,
                        @NonNull ErrorHandler<PopupCapableScreen> dataLoader,
                        @NonNull ru.yandex.metrica.ui.report2.ReportViewModel sharedSettings,
                        @NonNull PresetReportConfig viewSettings,
                        @NonNull ReportDisplayConfig viewSource,
                        @Nullable MetricInfo initialValue,
                        @NonNull ReportColorPicker tableState,
                        @NonNull ReportLoader<DaysReport> reportRepository,
                        @NonNull DefaultSettingsEditor settingsManager,
                        @NonNull Paginator paginator) {
        super(dataLoader, sharedSettings, viewSettings, viewSource, initialValue, reportRepository, settingsManager, tableState, paginator);

        // viewSource is the same object the base class stores as settings, so the builders and the
        // base class always read one config.
        this.daysRows = new DaysRowBuilder(viewSource);
        this.application = application;
        this.chartBuilder = new TotalsChartBuilder(application, viewSource, tableState);
    }

    @Nullable
    @Override
    public ChartData buildChartData() {
        // This is whatever report the loader subject holds right now, and it is null before the
        // first one arrives.
        DaysReport report = getReport();

        if (report == null) {
            return null;
        }

        ReportLabelFormatter labelFormatter = new ReportLabelFormatter(settings.isChartLabelWithTime());
        // Builds a fresh chart with the default stroke preset, independent of the thin style used
        // for the view state.
        return chartBuilder.buildLineData(StrokeStyle.Presets.createDefault(), report.getChartData(), labelFormatter);
    }

    @Nullable
    @Override
    protected ReportChartData createViewState(@NonNull DaysReport report) {
        // Returning null makes the base class post null to the chart LiveData, so observers get no
        // chart for this report.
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
    protected PageResult<ChartItem> loadRows(@NonNull DaysReport report) {
        try {
            // Formatters are created per call so they pick up the current format type and the
            // days-table time flag.
            DoubleFormatter valueFormatter = new DoubleFormatter(application, settings.getFormatType());
            Formatter<String> labelFormatter = new TitleFormatter(settings.isDaysTableWithTime());
            List<ChartItem> rows = daysRows.buildRows(report, labelFormatter, valueFormatter);
            // Compares the report's total row count with the rows built before the total row is
            // added: for example, 45 total rows and 20 built rows give hasNext true.
            boolean hasNext = report.getTotalRows() > rows.size();

            // The total row is inserted only when there are data rows, so an empty report yields
            // an empty page.
            if (!rows.isEmpty()) {
                rows.add(0, daysRows.buildTotalRow(report, valueFormatter));
            }

            return new PageResult<>(rows, hasNext, true);
        } catch (Exception e) {
            // Any failure while building rows is logged and becomes an empty page with no next
            // page, rather than reaching the caller.
            Timber.e(e);
            return new PageResult<>(new ArrayList<>(), false, true);
        }
    }
}
