/*
 * Drill-down response whose BaseResponse rows are DrillDownData, plus per-metric max, min and
 * totals lists; DefaultReport reads its row count and totals.
 */
package ru.yandex.metrica.model.data;

import java.util.List;

public class DrillDownResponse extends BaseResponse<DrillDownData> {

    private List<Double> max;
    private List<Double> min;
    private List<Double> totals;

    public List<Double> getMax() {
        return max;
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
