/*
 * Null-tolerant percentage and difference helpers for comparing report values.
 */
package ru.yandex.metrica.tracking;

import androidx.annotation.Nullable;

public class PercentUtils {

    /**
     * Checks nulls
     *
     * @param next - new value
     * @param prev - old value (initial)
     * @return -100..inf (100% decrease = -100%)
     */
    @Nullable
    public static Double getPercentChange(@Nullable Double next, @Nullable Double prev) {
        if (next == null) {
            return null;
        }
        if (prev == null || prev == 0) {
            return null;
        }
        final double delta = next - prev;
        // Example: next 150 and prev 100 give delta 50 and 50.0; next 0 gives -100.0.
        return delta / prev * 100;
    }

    public static Double getPercentOfTotal(Double value, Double total) {
        if (value == null || total == null) {
            return null;
        }

        // A zero total yields 0.0 rather than null or a division by zero.
        if (total == 0) {
            return 0.0d;
        } else {
            return value / total * 100;
        }
    }

    @Nullable
    public static Double getDifference(@Nullable Double next, @Nullable Double prev) {
        if (next == null) {
            return null;
        }
        // Returns null for a zero previous value as well, matching getPercentChange.
        if (prev == null || prev == 0) {
            return null;
        }
        return next - prev;
    }

    public static Double getNonZeroPercent(Double value) {
        if (value == null) {
            return null;
        }
        // Any non-zero value, negative ones included, maps to 100.0.
        return value == 0 ? 0.0d : 100.0d;
    }
}
