/*
 * Builds the app's internal error events. Each public factory fixes an event name such as
 * "error.exception" or "error.realmMigration" and packs its arguments into a parameter map through
 * options. createError then pairs that name and map into a TrackingEvent, which ReportDispatcher
 * can send on.
 */
package ru.yandex.metrica.actions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import java.util.HashMap;
import java.util.Map;

/**
 * Internal error events: each carries the INTERNAL scope, so only the reporters that take errors
 * get it.
 */
public final class ErrorEvents {

    private ErrorEvents() {
    }

    @NonNull
    private static TrackingEvent createError(@NonNull String name, @Nullable Map<String, Object> options) {
        return new TrackingEvent(new Pair<>(name, options), AccessScope.INTERNAL);
    }

    @NonNull
    private static Map<String, Object> options(@NonNull Object... keysAndValues) {
        // The map is sized to the number of key-value pairs. For example, six arguments give a
        // capacity hint of three.
        Map<String, Object> options = new HashMap<>(keysAndValues.length / 2);
        // The arguments are read two at a time as key, then value. An odd last argument has no
        // value, so the loop stops before it and it is left out. Each key is cast to String, so a
        // non-String key throws ClassCastException. Values may be null; HashMap keeps a null value
        // under its key.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            options.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return options;
    }

    @NonNull
    public static TrackingEvent errorEvent(@NonNull String errorClass, @Nullable String message) {
        // errorEventWithJson uses the same "error.exception" name and only adds a "json" key, so
        // both produce events with the same name.
        return createError("error.exception", options("class", errorClass, "message", message));
    }

    @NonNull
    public static TrackingEvent errorEventWithJson(@NonNull String errorClass, @Nullable String message,
                                                   @Nullable String json) {
        return createError("error.exception", options("class", errorClass, "message", message, "json", json));
    }

    @NonNull
    public static TrackingEvent apiErrorEvent(@Nullable String message) {
        return createError("error.api", options("message", message));
    }

    @NonNull
    public static TrackingEvent outOfBoundsEvent() {
        // No parameters are passed, so getOptions returns null and toString prints only the scope
        // and the name.
        return createError("error.outOfBounds", null);
    }

    @NonNull
    public static TrackingEvent processDetectedEvent(@Nullable String message) {
        return createError("error.processDetection", options("message", message));
    }

    @NonNull
    public static TrackingEvent processDetectedEvent(@NonNull String place, @Nullable String message) {
        return createError("error.processDetection", options("place", place, "message", message));
    }

    @NonNull
    public static TrackingEvent accountMigrateEvent(@NonNull String entity, @Nullable String accountName,
                                                    @Nullable String message) {
        return createError("error.accountMigration", options("entity", entity, "account", accountName,
                "message", message));
    }

    @NonNull
    public static TrackingEvent realmMigrateEvent(long oldVersion, long newVersion) {
        // The version numbers are boxed to Long in the map. For example, a move from 3 to 4 gives
        // {"from": 3L, "to": 4L}.
        return createError("error.realmMigration", options("from", oldVersion, "to", newVersion));
    }

    @NonNull
    public static TrackingEvent converterErrorEvent(@NonNull String type, @Nullable String message) {
        return createError("error.converter", options("type", type, "message", message));
    }
}
