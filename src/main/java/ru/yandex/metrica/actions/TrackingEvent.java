package ru.yandex.metrica.actions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import java.util.Map;

/**
 * An analytics event: its name, its parameters (null for none) and the scope that decides which
 * reporters get it.
 */
public class TrackingEvent {
    /**
     * first is the event name and second its options; second may be null.
     */
    @NonNull
    private final Pair<String, Map<String, Object>> event;
    @NonNull
    private final AccessScope scope;

    public TrackingEvent(@NonNull Pair<String, Map<String, Object>> event, @NonNull AccessScope scope) {
        this.event = event;
        this.scope = scope;
    }

    @NonNull
    public String getName() {
        return event.first;
    }

    @Nullable
    public Map<String, Object> getOptions() {
        return event.second;
    }

    @NonNull
    public AccessScope getScope() {
        return scope;
    }

    @NonNull
    @Override
    public String toString() {
        // The options are appended only when present, so an event without options prints no "null"
        // after its name.
        return scope + " " + event.first + (event.second == null ? "" : " " + event.second);
    }
}
