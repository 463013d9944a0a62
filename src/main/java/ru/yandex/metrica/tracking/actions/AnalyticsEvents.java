/*
 * Builds TrackingEvent values for analytics by name: each public factory picks a fixed event name
 * and puts its arguments into an options map, and createEvent pairs the two and tags them with the
 * APPMETRICA scope. The nested classes only group factories by screen; all of them share the two
 * private helpers.
 */
package ru.yandex.metrica.tracking.actions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import java.util.HashMap;
import java.util.Map;

import ru.yandex.metrica.actions.AccessScope;
import ru.yandex.metrica.actions.TrackingEvent;
import ru.yandex.metrica.report.config.ReportPlacement;

/**
 * Product analytics events: each carries the APPMETRICA scope.
 */
public final class AnalyticsEvents {

    private AnalyticsEvents() {
    }

    @NonNull
    private static TrackingEvent createEvent(@NonNull String name, @Nullable Map<String, Object> options) {
        // The name and options travel together as one Pair, so the options may be null for events
        // that carry none.
        return new TrackingEvent(new Pair<>(name, options), AccessScope.APPMETRICA);
    }

    @NonNull
    private static Map<String, Object> option(@NonNull String key, @Nullable Object value) {
        // A fresh mutable HashMap on every call, so callers can put further keys into it; HashMap
        // accepts a null value, which is kept under its key.
        Map<String, Object> options = new HashMap<>(1);
        options.put(key, value);
        return options;
    }

    /**
     * A null source is sent as "unknown".
     */
    @NonNull
    public static TrackingEvent reportSourceEvent(@NonNull String title, @Nullable ReportPlacement source) {
        Map<String, Object> options = option("title", title);
        // The enum constant's name is sent in lower case.
        options.put("source", source == null ? "unknown" : source.name().toLowerCase());
        return createEvent("report.open", options);
    }

    @NonNull
    public static TrackingEvent reportViewEvent(@Nullable String analyticId, double timeOpened, @Nullable String title,
                                                @Nullable ReportPlacement source) {
        Map<String, Object> options = option("id", analyticId);
        options.put("title", title);
        // timeOpened is boxed as a Double, so seconds goes as a number, not as text.
        options.put("seconds", timeOpened);
        options.put("source", source == null ? "unknown" : source.name().toLowerCase());
        return createEvent("report.view", options);
    }

    public static class ReportEvents {
        @NonNull
        public static TrackingEvent landscapeRotated() {
            // No options map at all: the event is only its name.
            return createEvent("report.landscape", null);
        }

        @NonNull
        public static TrackingEvent percentModeToggled(boolean enabled) {
            // The flag goes as the text "true" or "false", not as a boolean.
            return createEvent("report.percentMode", option("enabled", String.valueOf(enabled)));
        }

        @NonNull
        public static TrackingEvent metricSelected(@Nullable String metric) {
            return createEvent("report.metric", option("metric", metric));
        }
    }

    public static class Tips {
        @NonNull
        public static TrackingEvent tutorialViewed(int index, double seconds) {
            // Numbers keep their types: tutorialViewed(2, 3.5) gives index 2 as an Integer and
            // seconds 3.5 as a Double.
            Map<String, Object> options = option("index", index);
            options.put("seconds", seconds);
            return createEvent("tips.viewed", options);
        }
    }

    public static class DetalizationEvents {
        @NonNull
        public static TrackingEvent detalizationChanged(@NonNull String group) {
            return createEvent("report.detalization", option("group", group));
        }

        @NonNull
        public static TrackingEvent samplingChanged() {
            // Carries no options, like landscapeRotated.
            return createEvent("report.sampling", null);
        }
    }

    public static class SwitcherEvents {
        @NonNull
        public static TrackingEvent attributionSwitched(boolean enabled) {
            // Like percentModeToggled, the switch state is sent as "true" or "false".
            return createEvent("device.attribution", option("enabled", String.valueOf(enabled)));
        }

        @NonNull
        public static TrackingEvent pushSwitched(boolean enabled) {
            return createEvent("device.push", option("enabled", String.valueOf(enabled)));
        }
    }

    public static class PeriodEvents {
        @NonNull
        public static TrackingEvent periodSelected(@NonNull String period) {
            return createEvent("period.selected", option("period", period));
        }
    }
}
