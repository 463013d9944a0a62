/*
 * Carries a list of event strings and a separate int total, as Gson parses them. Nothing here ties
 * total to the size of events.
 */
package ru.yandex.metrica.model.grant;

import java.util.List;

public class EventsWrapper {
    private List<String> events;
    private int total;

    public List<String> getEvents() {
        return events;
    }

    public int getTotal() {
        return total;
    }

    public void setEvents(List<String> events) {
        this.events = events;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
