/*
 * Holds a list of CounterInfo with a separate row count; rows is passed in by the caller and is
 * not derived from the list's size.
 */
package ru.yandex.metrica.model.counter.stats;

import java.util.List;

public class CounterInfoResponse {

    private List<CounterInfo> counterInfos;
    private int rows;

    public CounterInfoResponse(int rows, List<CounterInfo> counterInfos) {
        this.rows = rows;
        this.counterInfos = counterInfos;
    }

    public List<CounterInfo> getCounterInfos() {
        return this.counterInfos;
    }

    public int getRows() {
        return this.rows;
    }

}
