/*
 * Unwraps the data object around a CounterListResponse; data stays null when that key is absent.
 */
package ru.yandex.metrica.model.counter;

public class CounterListResponseWrapper {

    private CounterListResponse data;

    public CounterListResponse getData() {
        return data;
    }

    public void setData(CounterListResponse data) {
        this.data = data;
    }
}
