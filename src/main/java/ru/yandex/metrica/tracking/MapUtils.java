/*
 * Map helper for reverse lookup.
 */
package ru.yandex.metrica.tracking;

import java.text.DecimalFormat;
import java.util.Map;

public class MapUtils {

    static {
        new DecimalFormat("#0.00");
    }

    /**
     * Returns the first key, in the map's iteration order, whose value equals the argument, else
     * null; a null argument throws NullPointerException.
     */
    public static <T, E> T findKeyByValue(Map<T, E> map, E valueToFindKeyFor) {
        for (Map.Entry<T, E> entry: map.entrySet()) {
            if (valueToFindKeyFor.equals(entry.getValue())) {
                return entry.getKey();
            }
        }

        return null;
    }
}
