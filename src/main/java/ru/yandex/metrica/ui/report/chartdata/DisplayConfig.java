/*
 * Holds the chart display settings that travel with a report: the chosen metric and its index,
 * percent mode, two time-label flags, and values derived from them. isNormalizationEnabled
 * combines percent mode with the metric's own permission, and getFormatType builds on it to pick
 * how values are shown. The class is Serializable, and its copy constructor copies all five
 * fields.
 */
package ru.yandex.metrica.ui.report.chartdata;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

import ru.yandex.metrica.model.meta.FormatType;
import ru.yandex.metrica.model.meta.MetricInfo;

public abstract class DisplayConfig implements Serializable {
    @Nullable
    private MetricInfo currentMetric;
    /**
     * Stays -1 until setCurrentMetric is called; the chart builders use it directly as a list
     * index.
     */
    private int currentMetricPos = -1;
    private boolean percentModeOn;
    private boolean chartLabelWithTime = false;
    private boolean daysTableWithTime = false;

    public void setPercentModeOn(boolean state) {
        percentModeOn = state;
    }

    public void setCurrentMetric(@Nullable MetricInfo metricInfo, int index) {
        currentMetric = metricInfo;
        currentMetricPos = index;
    }

    public void setChartLabelWithTime(boolean state) {
        chartLabelWithTime = state;
    }

    @Nullable
    public MetricInfo getCurrentMetric() {
        return currentMetric;
    }

    public int getCurrentMetricPos() {
        return currentMetricPos;
    }

    public DisplayConfig() {
    }

    public DisplayConfig(@NonNull DisplayConfig cfg) {
        // Only the reference is assigned, so the copy shares the same MetricInfo object as the
        // source.
        currentMetric = cfg.currentMetric;
        currentMetricPos = cfg.currentMetricPos;
        percentModeOn = cfg.percentModeOn;
        chartLabelWithTime = cfg.chartLabelWithTime;
        daysTableWithTime = cfg.daysTableWithTime;
    }

    public boolean isChartLabelWithTime() {
        return chartLabelWithTime;
    }

    public boolean isNormalizationEnabled() {
        // Percent mode on with no metric gives false, as does a metric whose allowNormalization
        // returns false.
        return percentModeOn && currentMetric != null && currentMetric.allowNormalization();
    }

    @Override
    public String toString() {
        return "DisplayConfig{" +
                "currentMetric=" + currentMetric +
                ", currentMetricPos=" + currentMetricPos +
                ", isPercentModeOn=" + percentModeOn +
                ", chartLabelWithTime=" + chartLabelWithTime +
                ", daysTableWithTime=" + daysTableWithTime +
                '}';
    }

    public boolean isDaysTableWithTime() {
        return daysTableWithTime;
    }

    public boolean isByTimeDisallowed() {
        return currentMetric != null && currentMetric.isDisallowsBytime();
    }

    public FormatType getFormatType() {
        FormatType formatType;

        // Percent format wins whenever normalization is on; otherwise the metric's type string
        // decides, and DOUBLE is used when there is no metric.
        if (isNormalizationEnabled()) {
            formatType = FormatType.PERCENTS;
        } else if (currentMetric != null){
            formatType = FormatType.fromString(currentMetric.getType());
        } else {
            formatType = FormatType.DOUBLE;
        }

        return formatType;
    }
}
