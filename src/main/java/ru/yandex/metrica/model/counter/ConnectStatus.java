/*
 * Defines the three connection states of a counter and a lookup from their uppercase names. Gson
 * reads and writes the lowercase names from the annotations, while Companion.fromString resolves
 * through a map built once when the enum class initializes.
 */
package ru.yandex.metrica.model.counter;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;

/**
 * Статус счетчика
 */
public enum ConnectStatus {

    /**
     * Готов к установке
     */
    @SerializedName("ready_to_connect")
    READY_TO_CONNECT("READY_TO_CONNECT"),

    /**
     * Не установлен
     */
    @SerializedName("not_connected")
    NOT_CONNECTED("NOT_CONNECTED"),

    /**
     * Установлен
     */
    @SerializedName("connected")
    CONNECTED("CONNECTED");

    private static final Map<String, ConnectStatus> map;

    static {
        ConnectStatus[] values = ConnectStatus.values();
        // Capacity is sized from the number of constants and raised to at least 16, so with three
        // constants the map starts at 16.
        map = new LinkedHashMap<String, ConnectStatus>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(values.length), 16));
        for (ConnectStatus status : values) {
            // Keys are the uppercase value strings, not the lowercase JSON names.
            map.put(status.value, status);
        }
    }

    private final String value;

    ConnectStatus(String value) {
        this.value = value;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Exact, case-sensitive lookup: "CONNECTED" gives CONNECTED, while "connected", null or
         * any unknown text gives null.
         */
        public final ConnectStatus fromString(String value) {
            return (ConnectStatus) map.get(value);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
}
