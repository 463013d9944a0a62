/*
 * Chart builder whose percent baseline for each time position is the current metric's total at
 * that same position, so each row point is normalized against the total for its own interval.
 */
package ru.yandex.metrica.ui.report.chartdata;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.yandex.metrica.model.data.ByTimeResponse;
import ru.yandex.metrica.ui.report.colors.ReportColorPicker;

public class DimensionChartBuilder extends ChartDataBuilder {

    public DimensionChartBuilder(@NonNull Context context,
                                 @NonNull ReportDisplayConfig displayConfig,
                                 @NonNull ReportColorPicker colorPicker) {
        super(context, displayConfig, colorPicker);
    }

    @Nullable
    @Override
    protected Double getValue(@Nullable ByTimeResponse byTime, int currentMetricPos, int position) {
        // A null response gives a null baseline; totals are indexed by metric and then by time
        // position here.
        return byTime != null ? byTime.getTotals().get(currentMetricPos).get(position) : null;
    }
}
