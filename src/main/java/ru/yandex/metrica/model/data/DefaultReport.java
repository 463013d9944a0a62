/*
 * Report that accumulates paged responses: chart pages are appended into the first by-time
 * response that has rows, table pages into the first drill-down response that has rows, and totals
 * and row count are read from that table response.
 */
package ru.yandex.metrica.model.data;

import androidx.annotation.Nullable;

import java.util.List;

public class DefaultReport implements Report<ByTimeResponse, BaseResponse> {

    @Nullable
    private ByTimeResponse chartData;
    @Nullable
    private DrillDownResponse tableData;

    public void addChartData(@Nullable final ByTimeResponse chartData) {
        // If nothing with rows is held yet, the argument replaces it, even when null; once rows
        // exist, a later null or row-less page is ignored, so pages A then B yield A's list
        // extended with B's rows.
        if (this.chartData == null || this.chartData.getData() == null) {
            this.chartData = chartData;
        } else if(chartData != null && chartData.getData() != null) {
            this.chartData.getData().addAll(chartData.getData());
        }
    }

    /**
     * A null argument resets the table to null. Otherwise later pages add rows to the first
     * response that holds rows, which keeps its own totals and row count.
     */
    public void addTableData(@Nullable final DrillDownResponse tableData) {
        if (this.tableData == null || tableData == null || this.tableData.getData() == null) {
            this.tableData = tableData;
        } else if (tableData.getData() != null) {
            this.tableData.getData().addAll(tableData.getData());
        }
    }


    @Override
    public long getTotalRows() {
        return tableData != null ? tableData.getTotalRows() : 0;
    }

    @Override
    @Nullable
    public List<Double> getTotals() {
        return tableData != null ? tableData.getTotals() : null;
    }

    @Override
    @Nullable
    public ByTimeResponse getChartData() {
        return chartData;
    }

    @Override
    @Nullable
    public DrillDownResponse getTableData() {
        return tableData;
    }
}
