/*
 * One drill-down row that pairs a Dimension with its list of metric values and an expand flag.
 */
package ru.yandex.metrica.model.data;

import java.util.List;

public class DrillDownData {

    private Dimension dimension;
    /**
     * Boxed, so isExpand can return null; using it directly in a condition would then throw
     * NullPointerException on unboxing.
     */
    private Boolean expand;
    private List<Double> metrics;

    public Dimension getDimension() {
        return dimension;
    }

    public List<Double> getMetrics() {
        return metrics;
    }

    public Boolean isExpand() {
        return expand;
    }

    public void setDimension(Dimension dimension) {
        this.dimension = dimension;
    }

    public void setExpand(Boolean expand) {
        this.expand = expand;
    }

    public void setMetrics(List<Double> metrics) {
        this.metrics = metrics;
    }
}
