/*
 * Pairs one Counter with its CounterStats in a read-only holder; both come from the constructor,
 * and there are no setters.
 */
package ru.yandex.metrica.model.counter.stats;

import ru.yandex.metrica.model.counter.Counter;

public class CounterInfo {

    private Counter counter;
    private CounterStats stats;

    public CounterInfo(Counter counter, CounterStats stats) {
        this.counter = counter;
        this.stats = stats;
    }

    public Counter getCounter() {
        return this.counter;
    }

    public CounterStats getStats() {
        return this.stats;
    }

}
