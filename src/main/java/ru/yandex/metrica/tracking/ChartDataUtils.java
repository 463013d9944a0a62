package ru.yandex.metrica.tracking;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ru.yandex.metrica.chartextension.Comment;
import ru.yandex.metrica.chartextension.ExtLineChart;
import ru.yandex.metrica.chartextension.ValueRange;
import ru.yandex.metrica.chartextension.h.LabelStyle;
import ru.yandex.metrica.model.annotation.Annotation;
import ru.yandex.metrica.model.data.ByTimeResponse;

/**
 * Splits a by-time response into value ranges for drawing and supplies label styles for charts;
 * every style method returns a new LabelStyle with enabled set to false and does not read the
 * context it is given.
 */
public class ChartDataUtils {

    @NonNull
    public static List<ValueRange> splitIntoPeriods(@NonNull ByTimeResponse longChartResponse) {
        final List<ValueRange> valueRanges = new ArrayList<>();
        // A last-period index of 0 gives a single unreversed range over all time intervals, for
        // example bounds 0 and 12 for twelve intervals.
        if (longChartResponse.getLastPeriodIndex() == 0) {
            final ValueRange lineData = new ValueRange();
            lineData.setBounds(0, longChartResponse.getTimeIntervals().size());
            lineData.setReversed(false);
            valueRanges.add(lineData);
        } else {
            final ValueRange lastPeriod = new ValueRange();
            lastPeriod.setBounds(0, longChartResponse.getLastPeriodIndex());
            lastPeriod.setReversed(false);
            valueRanges.add(lastPeriod);

            final ValueRange previousPeriod = new ValueRange();
            // The second range starts one before the last-period index and is marked reversed;
            // with index 10 and 20 intervals the two calls are setBounds(0, 10) and setBounds(9,
            // 20).
            previousPeriod.setBounds(
                    longChartResponse.getLastPeriodIndex() - 1,
                    longChartResponse.getTimeIntervals().size());
            previousPeriod.setReversed(true);
            valueRanges.add(previousPeriod);
        }
        return valueRanges;
    }


    @NonNull
    public static LabelStyle createChartStyle(@NonNull Context context) {
        return createDefaultStyle();
    }

    @NonNull
    public static LabelStyle createGridStyle(@NonNull Context context) {
        return createDefaultStyle();
    }

    @NonNull
    public static LabelStyle createLabelStyle(@NonNull Context context) {
        return createDefaultStyle();
    }

    @Nullable
    public static List<List<Comment>> buildAnnotations(@Nullable List<List<Annotation>> annotationList,
                                                       @NonNull ExtLineChart chart) {
        return null;
    }

    /**
     * Shared by the three public style methods, so changing it changes all three.
     */
    @NonNull
    private static LabelStyle createDefaultStyle() {
        final LabelStyle labelStyle = new LabelStyle();
        labelStyle.setEnabled(false);
        return labelStyle;
    }
}
