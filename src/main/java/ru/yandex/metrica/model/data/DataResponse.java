/*
 * Extends BaseResponse with per-metric max, min and totals lists, which are stored and returned by
 * reference.
 */
package ru.yandex.metrica.model.data;

import java.util.ArrayList;
import java.util.List;

public class DataResponse extends BaseResponse<Data> {

    private List<Double> max;
    private List<Double> min;
    private List<Double> totals;

    public List<Double> getMax() {
        return max;
    }

    public List<Double> getMetricsAt(int index) {
        // Falls back to a new empty list when hasData is false or index is at or beyond the row
        // count, so a caller can test isEmpty instead of catching an exception.
        if (hasData() && index < getData().size()) {
            return getData().get(index).getMetrics();
        }

        return new ArrayList<>(0);
    }

    public List<Double> getMin() {
        return min;
    }

    public List<Double> getTotals() {
        return totals;
    }

    public void setMax(List<Double> max) {
        this.max = max;
    }

    public void setMin(List<Double> min) {
        this.min = min;
    }

    public void setTotals(List<Double> totals) {
        this.totals = totals;
    }
}
