/*
 * Mutable holder for a list of metric descriptions, written through setMetrics and read through
 * getMetrics.
 */
package ru.yandex.metrica.model;

import androidx.annotation.NonNull;

import java.util.List;

import ru.yandex.metrica.model.meta.MetricInfo;

public class MetricListWrapper {
    @NonNull
    private List<MetricInfo> metrics;

    @NonNull
    public List<MetricInfo> getMetrics() {
        return metrics;
    }

    public void setMetrics(@NonNull List<MetricInfo> metrics) {
        this.metrics = metrics;
    }
}
