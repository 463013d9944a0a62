/*
 * Describes a report to the loaders and other callers: its type, title, enabled flag, metrics
 * selected by an int argument, dimension state, default goal metric and goal and attribution
 * flags. It is Serializable.
 */
package ru.yandex.metrica.report.config;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

import ru.yandex.metrica.model.meta.DimType;
import ru.yandex.metrica.model.meta.MetricInfo;
import ru.yandex.metrica.model.report.ReportType;

public interface ReportConfig extends Serializable {

    @NonNull
    ReportType getReportType();

    String getTitle();

    boolean isEnabled();

    boolean hasDimensions();

    @NonNull
    List<MetricInfo> getMetrics(int type);

    boolean isMetricsEmpty();

    MetricInfo getDefaultGoalMetric();

    boolean isGoalEnabled();

    boolean isAttributionEnabled();

    @NonNull
    DimType getDimType();

}
