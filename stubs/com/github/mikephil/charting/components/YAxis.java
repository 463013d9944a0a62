// Stand-in for the chart library (no registry serves it): a y axis with its range, label entries and formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.math.BigDecimal;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    /** Label values, set by the axis renderer's computeAxis. */
    public float[] mEntries = new float[0];
    public int mEntryCount;
    /** Decimal places the default formatter shows. */
    public int mDecimals;

    private final AxisDependency axisDependency;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private int labelCount = 6;
    private boolean forceLabels;
    private boolean drawTopYLabelEntry = true;
    private boolean drawZeroLine;
    private Float customMin;
    private Float customMax;
    private YAxisValueFormatter valueFormatter;

    public YAxis(AxisDependency dependency) {
        axisDependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setPosition(YAxisLabelPosition pos) {
        position = pos;
    }

    public YAxisLabelPosition getLabelPosition() {
        return position;
    }

    /** count labels; with force they are evenly spread from the axis minimum to its maximum. */
    public void setLabelCount(int count, boolean force) {
        // Only a lower bound of 2 in this stub; the library also caps the count at 25.
        labelCount = Math.max(2, count);
        forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    public boolean isDrawTopYLabelEntryEnabled() {
        return drawTopYLabelEntry;
    }

    public boolean isDrawZeroLineEnabled() {
        return drawZeroLine;
    }

    public void setAxisMinValue(float min) {
        customMin = min;
    }

    public void setAxisMaxValue(float max) {
        customMax = max;
    }

    /**
     * The shown range {min, max}: the bounds set, else the data's bounds widened by a tenth of the
     * data's range; never empty.
     */
    public float[] computeRange(float dataMin, float dataMax) {
        float space = Math.abs(dataMax - dataMin) * 0.1f;
        float min = customMin != null ? customMin : dataMin - space;
        float max = customMax != null ? customMax : dataMax + space;
        if (max <= min) {
            if (customMax == null) max = min + 1f;
            else min = max - 1f;
        }
        return new float[]{min, max};
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The formatter set, else one that shows mDecimals decimal places. */
    public YAxisValueFormatter getValueFormatter() {
        if (valueFormatter != null) return valueFormatter;
        return (value, axis) -> new BigDecimal(value).setScale(axis.mDecimals, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** "" for an index outside the entries. */
    public String getFormattedLabel(int index) {
        if (index < 0 || index >= mEntryCount) return "";
        return getValueFormatter().getFormattedValue(mEntries[index], this);
    }
}
