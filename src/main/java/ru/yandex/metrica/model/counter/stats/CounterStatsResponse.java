/*
 * Wraps a list of CounterStats that Gson reads from the JSON key "data", exposed through
 * getResponse and setResponse.
 */
package ru.yandex.metrica.model.counter.stats;

import java.util.List;

public class CounterStatsResponse {

    private List<CounterStats> data;

    public List<CounterStats> getResponse() {
        return this.data;
    }

    public void setResponse(List<CounterStats> data) {
        this.data = data;
    }

}
