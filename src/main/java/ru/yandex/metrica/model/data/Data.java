/*
 * One data row: the dimension values that identify it and the metric values measured for them,
 * filled by Gson or by the setters.
 */
package ru.yandex.metrica.model.data;

import java.util.List;

public class Data {
    private List<Dimension> dimensions;
    private List<Double> metrics;

    public List<Dimension> getDimensions() {
        return this.dimensions;
    }

    public List<Double> getMetrics() {
        return this.metrics;
    }

    public void setDimensions(List<Dimension> dimensions) {
        this.dimensions = dimensions;
    }

    public void setMetrics(List<Double> metrics) {
        this.metrics = metrics;
    }
}
