/*
 * Applies a fixed look to charts from the charting library and provides number helpers for axis
 * scaling. Both chart styling methods first apply a shared base style that hides the description,
 * no-data text and legend, makes the background transparent and turns off touch, then set options
 * for their chart type. roundUp and getRoundedMax round a maximum up at one significant digit, and
 * getScaleFactor thins the x-axis line on non-standard screen densities.
 */
package ru.yandex.metrica.tracking;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

import ru.yandex.metrica.format.ValueFormatter;
import ru.yandex.mobile.appmetrica.R;

public class ChartStyler {

    /**
     * Only the upper bound is checked: an index at or past the end returns defaultValue, but a
     * negative index throws ArrayIndexOutOfBoundsException.
     */
    public static int getArrayValueOr(int[] array, int index, int defaultValue) {
        if (index < array.length) {
            return array[index];
        } else {
            return defaultValue;
        }
    }

    @SuppressWarnings("deprecation")
    private static void applyBaseStyle(@NonNull Chart chart) {
        chart.setDescription("");
        chart.getPaint(Chart.PAINT_INFO).setColor(0x8a000000);
        chart.setNoDataText("");
        chart.setNoDataTextDescription("");
        final Legend legend = chart.getLegend();
        legend.setEnabled(false);

        chart.setBackgroundColor(Color.TRANSPARENT);
        chart.setTouchEnabled(false);
    }


    @SuppressWarnings("deprecation")
    public static void styleLineChart(@NonNull Context context, @NonNull LineChart chart) {
        applyBaseStyle(chart);

        if (!VersionUtils.isAtLeastLollipop()) {
            chart.setHardwareAccelerationEnabled(false);
        }

        int gridColor = context.getResources().getColor(R.color.chart_grid);

        chart.setPinchZoom(false);
        chart.setScaleEnabled(false);
        chart.setMinOffset(0f);
        chart.setGridBackgroundColor(Color.TRANSPARENT);

        XAxis xAxis = chart.getXAxis();
        xAxis.setYOffset(10f);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineColor(0xffe5e5e5);
        // The line width is 0.8 on non-standard densities and 1 otherwise.
        xAxis.setAxisLineWidth(ChartStyler.getScaleFactor(context));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLabels(false);
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(gridColor);
        //noinspection deprecation
        xAxis.enableGridDashedLine(14, 10, 0);
        xAxis.setTextColor(0x8a000000);
        xAxis.setTextSize(12f);
        xAxis.setTypeface(ResourcesCompat.getFont(context, R.font.ys_text_regular));

        YAxis y = chart.getAxisLeft();
        y.setDrawAxisLine(false);
        y.setDrawLabels(true);
        // With force on, exactly three evenly spaced labels are drawn, the lowest at the axis
        // minimum of 0 set below.
        y.setLabelCount(3, true);
        y.setXOffset(-0.5f);
        y.setYOffset(16f);
        y.setDrawGridLines(true);
        y.setGridColor(gridColor);
        //noinspection deprecation
        y.enableGridDashedLine(14, 10, 0);
        y.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        y.setTextSize(12f);
        y.setAxisMinValue(0f);
        y.setTypeface(ResourcesCompat.getFont(context, R.font.ys_text_regular));
        // A zero value gets an empty label, so the lowest grid line has no text; other values go
        // through ValueFormatter.formatNumber with the captured context.
        y.setValueFormatter((value, axis) -> {
            if (value == 0) {
                return "";
            } else {
                return ValueFormatter.formatNumber(context, (double) value, false);
            }
        });

        // The right axis is fully hidden, so only the left axis shows labels and grid lines.
        YAxis yr = chart.getAxisRight();
        yr.setDrawAxisLine(false);
        yr.setDrawLabels(false);
        yr.setDrawGridLines(false);
    }

    @SuppressWarnings("deprecation")
    public static void stylePieChart(@NonNull PieChart chart) {
        applyBaseStyle(chart);

        chart.setRotationAngle(-90f);
        chart.setRotationEnabled(false);
        chart.setTransparentCircleRadius(0);

        // Slice values are shown as percentages of the total rather than raw values.
        chart.setUsePercentValues(true);
        chart.setDrawHoleEnabled(true);
        chart.setHoleRadius(20F);
        chart.setDrawCenterText(false);
        chart.setDrawSliceText(false);
    }

    /**
     * Rounds toward positive infinity at the first significant digit, using a factor of 10 raised
     * to 1 minus the ceiling of log10 of the absolute value. For 347, log10 is about 2.54, the
     * ceiling 3 and the factor 0.01, so ceil(3.47) = 4 gives 400; for 0.042 the factor is 100 and
     * the result 0.05; for -347, ceil(-3.47) = -3 gives -300. Zero is returned as is because
     * log10(0) is negative infinity.
     */
    public static double roundUp(double d) {
        if (d == 0) {
            return d;
        }
        Double factor = Math.pow(10D, 1D - Double.valueOf(Math.ceil(Math.log10(d < 0D ? -d : d))).intValue());
        return Double.valueOf(Math.ceil(d * factor)) / factor;
    }

    /**
     * Returns the maximum y value rounded up to one significant digit.
     * @param lineData source data
     * @return rounded value
     */
    public static float getRoundedMax(@NonNull LineData lineData) {
        return (float) roundUp(lineData.getYMax());
    }

    public static float getScaleFactor(@NonNull Context context) {
        return DensityUtils.isNonStandardDensity(context) ? 0.8f : 1f;
    }
}
