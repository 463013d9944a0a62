/*
 * Holds the object that Gson reads from the JSON key "events_info": a single EventsWrapper with
 * the event list and its total.
 */
package ru.yandex.metrica.model.grant;

import com.google.gson.annotations.SerializedName;

public class EventsInfo {

    @SerializedName("events_info")
    private EventsWrapper eventsInfo;

    public EventsWrapper getEventsInfo() {
        return eventsInfo;
    }

    public void setEventsInfo(EventsWrapper eventsInfo) {
        this.eventsInfo = eventsInfo;
    }
}
