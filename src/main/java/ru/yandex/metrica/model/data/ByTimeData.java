package ru.yandex.metrica.model.data;

import java.util.List;

/**
 * One row of a time-series response: its dimensions and, per metric, the values per interval.
 */
public class ByTimeData {
    private List<Dimension> dimensions;
    /**
     * The outer list is per metric and the inner list per interval: metrics.get(m).get(t).
     */
    private List<List<Double>> metrics;

    public List<Dimension> getDimensions() {
        return dimensions;
    }

    public List<List<Double>> getMetrics() {
        return metrics;
    }
}
