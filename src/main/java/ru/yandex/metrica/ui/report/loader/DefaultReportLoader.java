/*
 * Pages a default report. The first page, or any page with no earlier report, starts a fresh
 * DefaultReport, and later pages append their table and chart data to the existing one.
 */
package ru.yandex.metrica.ui.report.loader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.yandex.metrica.model.data.DefaultReport;
import ru.yandex.metrica.report.config.PresetReportConfig;
import ru.yandex.metrica.settings.DefaultSettingsEditor;

public class DefaultReportLoader extends ReportLoader<DefaultReport> {

    public DefaultReportLoader(@NonNull ru.yandex.metrica.report.config.ReportLoader<DefaultReport> source,
                               @NonNull DefaultSettingsEditor environment, @NonNull PresetReportConfig filter) {
        super(source, environment, filter);
    }

    @NonNull
    @Override
    public DefaultReport merge(
            @Nullable DefaultReport oldReport, @NonNull DefaultReport newReport, boolean isFirstPage ) {
        // On later pages oldReport is changed in place, so the object already held by the subject
        // is modified and then emitted again.
        DefaultReport report = isFirstPage || oldReport == null ? new DefaultReport() : oldReport;
        report.addTableData(newReport.getTableData());
        report.addChartData(newReport.getChartData());
        return report;
    }
}
