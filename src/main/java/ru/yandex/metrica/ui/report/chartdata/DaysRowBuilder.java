/*
 * Turns a days report into table rows for the metric currently selected in the shared display
 * config. It makes one row per time interval, newest index first, plus a separate total row. When
 * normalization is enabled, each row value becomes a percentage of the report total, and the total
 * row is passed through PercentUtils.getNonZeroPercent before formatting. The config is read on
 * every call, so a metric or mode switch takes effect on the next build without creating a new
 * builder.
 */
package ru.yandex.metrica.ui.report.chartdata;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ru.yandex.metrica.format.Formatter;
import ru.yandex.metrica.model.data.ByTimeData;
import ru.yandex.metrica.model.data.ByTimeResponse;
import ru.yandex.metrica.model.data.DaysReport;
import ru.yandex.metrica.tracking.ChartItem;
import ru.yandex.metrica.tracking.PercentUtils;

public class DaysRowBuilder {
    @NonNull
    private final ReportDisplayConfig settings;

    public DaysRowBuilder(@NonNull ReportDisplayConfig settings) {
        this.settings = settings;
    }

    @NonNull
    public ChartItem buildTotalRow(@NonNull DaysReport report,
                                   @NonNull Formatter<Double> valueFormatter) {
        @Nullable
        List<Double> totals = report.getTotals();
        @Nullable Double valueData = null;

        if (totals != null) {
            // The total is read at the same position as the row values, so the total row and the
            // rows describe the same metric. When totals is null, the formatter receives null
            // instead of throwing.
            valueData = totals.get(settings.getCurrentMetricPos());
        }

        CharSequence formattedValue = valueFormatter.format(
                settings.isNormalizationEnabled() ? PercentUtils.getNonZeroPercent(valueData) : valueData);

        return ChartItem.createDefaultTotal(formattedValue, true);
    }

    @NonNull
    public List<ChartItem> buildRows(@Nullable DaysReport report, @NonNull Formatter<String> labelFormatter, @NonNull Formatter<Double> valueFormatter) {
        // Any missing part yields an empty list, and callers then skip the total row.
        if (report == null || report.getTableData() == null || report.getTotals() == null) {
            return new ArrayList<>();
        }

        ByTimeResponse response = report.getTableData();
        // Only the first data series is read, and any further series in the response are ignored.
        ByTimeData data = response.getData().get(0);
        List<Double> currentMetric = data.getMetrics().get(settings.getCurrentMetricPos());

        // The extra slot is for the total row that callers insert at index 0.
        List<ChartItem> chartItems = new ArrayList<>(currentMetric.size() + 1);
        Double total = report.getTotals().get(settings.getCurrentMetricPos());
        List timeIntervals = response.getTimeIntervals();
        // Walking from the last index down reverses the order: for values [a, b, c] the rows come
        // out as c, b, a. Each row is paired with the time interval at the same index i, so
        // timeIntervals needs at least as many entries as the metric list.
        for (int i = currentMetric.size() - 1; i >= 0; i--) {
            Double metricValue = currentMetric.get(i);
            Double value = settings.isNormalizationEnabled()
                    ? PercentUtils.getPercentOfTotal(metricValue, total)
                    : metricValue;

            // The raw casts let the first element of an interval entry, whose type is not
            // declared, go through the String label formatter.
            chartItems.add(new ChartItem(null, ((Formatter) labelFormatter).format(((List) timeIntervals.get(i)).get(0)).toString(), valueFormatter.format(value)));
        }

        return chartItems;
    }
}
