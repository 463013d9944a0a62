/*
 * Read view of a report: chart data of type T, table data of type G, a total row count and
 * nullable totals.
 */
package ru.yandex.metrica.model.data;

import androidx.annotation.Nullable;

import java.util.List;

public interface Report<T,G> {

    @Nullable
    T getChartData();

    @Nullable
    G getTableData();

    long getTotalRows();

    @Nullable
    List<Double> getTotals();
}
