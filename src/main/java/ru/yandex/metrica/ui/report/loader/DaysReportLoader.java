/*
 * Pages a days report. The first page, or any page with no earlier report, starts a fresh
 * DaysReport, and later pages are appended to the existing one. Totals come from the newest page
 * each time, while table and chart data accumulate.
 */
package ru.yandex.metrica.ui.report.loader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.yandex.metrica.model.data.DaysReport;
import ru.yandex.metrica.report.config.PresetReportConfig;
import ru.yandex.metrica.settings.DefaultSettingsEditor;

public class DaysReportLoader extends ReportLoader<DaysReport> {

    public DaysReportLoader(@NonNull ru.yandex.metrica.report.config.ReportLoader<DaysReport> source,
                            @NonNull DefaultSettingsEditor environment, @NonNull PresetReportConfig filter) {
        super(source, environment, filter);
    }

    @NonNull
    @Override
    public DaysReport merge(@Nullable DaysReport oldReport, @NonNull DaysReport newReport, boolean isFirstPage) {
        DaysReport report = isFirstPage || oldReport == null ? new DaysReport() : oldReport;
        // Totals are replaced rather than added, so the most recently loaded page decides them.
        report.setTotals(newReport.getTotals());
        report.addTableData(newReport.getTableData());
        report.addChartData(newReport.getChartData());
        return report;
    }
}
