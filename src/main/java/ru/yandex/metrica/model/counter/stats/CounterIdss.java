/*
 * Wraps a nested list of integer lists, set by the constructor or the setter and returned as the
 * same reference.
 */
package ru.yandex.metrica.model.counter.stats;

import java.util.List;

public class CounterIdss {

    private List<List<Integer>> idss;

    public CounterIdss(List<List<Integer>> idss) {
        this.idss = idss;
    }

    public List<List<Integer>> getIdss() {
        return this.idss;
    }

    public void setIdss(List<List<Integer>> idss) {
        this.idss = idss;
    }

}
