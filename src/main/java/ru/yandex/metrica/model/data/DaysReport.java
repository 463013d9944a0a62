/*
 * Report that holds one chart response and one table response, each replaced on every add, with
 * totals supplied separately through setTotals rather than read from the table.
 */
package ru.yandex.metrica.model.data;

import androidx.annotation.Nullable;

import java.util.List;

public class DaysReport implements Report<ByTimeResponse, BaseResponse> {

    @Nullable
    private ByTimeResponse chartData;
    @Nullable
    private ByTimeResponse tableData;
    @Nullable
    private List<Double> totals;

    /**
     * Unlike DefaultReport, a second call overwrites the earlier response instead of appending its
     * rows.
     */
    public void addChartData(@Nullable final ByTimeResponse chartData) {
        this.chartData = chartData;
    }

    public void addTableData(@Nullable final ByTimeResponse tableData) {
        this.tableData = tableData;
    }


    @Override
    public long getTotalRows() {
        return tableData != null ? tableData.getTotalRows() : 0;
    }

    @Override
    @Nullable
    public List<Double> getTotals() {
        return totals;
    }

    /**
     * Totals stay null until set here; getTotals never falls back to the table response.
     */
    public void setTotals(@Nullable List<Double> totals) {
        this.totals = totals;
    }

    @Override
    @Nullable
    public ByTimeResponse getChartData() {
        return chartData;
    }

    @Override
    @Nullable
    public ByTimeResponse getTableData() {
        return tableData;
    }
}
