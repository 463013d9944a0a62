/*
 * Holds one page of counters from the list response: Gson reads the applications array into
 * counters and the totals count into rows.
 */
package ru.yandex.metrica.model.counter;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CounterListResponse {

    /**
     * Список счетчиков
     */
    @SerializedName("applications")
    private ArrayList<Counter> counters;

    /**
     * Всего счетчиков
     */
    @SerializedName("totals")
    private int rows;

    public ArrayList<Counter> getCounters() {
        return counters;
    }

    public int getRows() {
        return rows;
    }

    /**
     * True when the list is null, as with a missing applications key, or has no items; rows is not
     * checked.
     */
    public boolean isEmpty() {
        return counters == null || counters.isEmpty();
    }

    public void setCounters(ArrayList<Counter> counters) {
        this.counters = counters;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }
}
