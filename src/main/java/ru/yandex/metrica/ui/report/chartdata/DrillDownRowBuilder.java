/*
 * Builds table rows from a drill-down response, one per dimension entry in response order, showing
 * the selected metric either raw or as a percentage of the response total. While building,
 * buildRows records whether any entry is expandable, and hasExpandedRows reports that flag
 * afterwards. The flag therefore only means something after a buildRows call on the same instance,
 * and it reflects the latest such call. buildTotalRow formats the selected total separately, for
 * callers to place above the rows.
 */
package ru.yandex.metrica.ui.report.chartdata;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ru.yandex.metrica.format.Formatter;
import ru.yandex.metrica.model.data.DrillDownData;
import ru.yandex.metrica.model.data.DrillDownResponse;
import ru.yandex.metrica.tracking.ChartItem;
import ru.yandex.metrica.tracking.PercentUtils;

public class DrillDownRowBuilder {
    @NonNull
    private final ReportDisplayConfig settings;
    /**
     * Reset at the start of each non-null buildRows call; a null response returns early and leaves
     * the value from the previous call.
     */
    private boolean hasExpanded;

    public DrillDownRowBuilder(@NonNull ReportDisplayConfig settings) {
        this.settings = settings;
    }

    @NonNull
    public List<ChartItem> buildRows(@Nullable DrillDownResponse response, @NonNull Formatter<Double> valueFormatter) {
        if (response == null) {
            return new ArrayList<>();
        }
        hasExpanded = false;

        List<ChartItem> result = new ArrayList<>(response.getData().size() + 1);
        // Unlike buildTotalRow, this line needs totals to be non-null, and a null list throws
        // here.
        Double total = response.getTotals().get(settings.getCurrentMetricPos());
        for (DrillDownData data : response.getData()) {
          Double metric = data.getMetrics().get(settings.getCurrentMetricPos());
          Double value = settings.isNormalizationEnabled() ? PercentUtils.getPercentOfTotal(metric, total) : metric;

          ChartItem item = new ChartItem(
                  data.getDimension().getIdOrName(),
                  data.getDimension().getName(),
                  valueFormatter.format(value),
                  data.isExpand(),
                  true);
          // The dimension URL rides along as the item's tag, so whoever handles the row can reach
          // it.
          item.setTag(data.getDimension().getUrl());

          result.add(item);

          // One expandable entry is enough to set the flag for the whole list.
          if (data.isExpand()) {
            hasExpanded = true;
          }
        }
        return result;
    }

    @NonNull
    public ChartItem buildTotalRow(@NonNull DrillDownResponse response, @NonNull Formatter<Double> valueFormatter) {
        @Nullable
        List<Double> totals = response.getTotals();
        @Nullable Double valueData = null;

        // With null totals the formatter gets null, or getNonZeroPercent(null) when normalizing,
        // instead of throwing.
        if (totals != null) {
            valueData = totals.get(settings.getCurrentMetricPos());
        }

        CharSequence formattedValue = valueFormatter.format(
                settings.isNormalizationEnabled() ? PercentUtils.getNonZeroPercent(valueData) : valueData);

        return ChartItem.createDefaultTotal(formattedValue, true);
    }

    public boolean hasExpandedRows() {
        return hasExpanded;
    }
}
