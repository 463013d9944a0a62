/*
 * Chart builder whose percent baseline ignores the time position: it reads the first totals list
 * at index currentMetricPos. Every point of a row is therefore normalized against one fixed value.
 */
package ru.yandex.metrica.ui.report.chartdata;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.yandex.metrica.model.data.ByTimeResponse;
import ru.yandex.metrica.ui.report.colors.ReportColorPicker;

public class TotalsChartBuilder extends ChartDataBuilder {

    public TotalsChartBuilder(@NonNull Context context,
                              @NonNull ReportDisplayConfig displayConfig,
                              @NonNull ReportColorPicker colorPicker) {
        super(context, displayConfig, colorPicker);
    }

    @Nullable
    @Override
    protected Double getValue(@Nullable ByTimeResponse byTime, int currentMetricPos, int position) {
        // Here totals are read as a single list indexed by metric; DimensionChartBuilder instead
        // reads them per time position.
        return byTime != null ? byTime.getTotals().get(0).get(currentMetricPos) : null;
    }
}
