/*
 * Builds a comma-separated list of key=value pairs with URL-encoded values while keeping the text
 * within a character budget. The constructor takes a starting budget and subtracts room for the
 * given map's pairs; each append then spends its key, separators and value from what is left,
 * cutting the value or dropping the pair when room runs out.
 */
package app.telemetry;

import java.util.Map;

import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;

import app.telemetry.util.UrlEncoder;

public final class LimitedQueryBuilder {
    @NotNull
    private final StringBuilder builder = new StringBuilder();
    private int remainingLength;
    public static final Companion Companion = new Companion();

    public LimitedQueryBuilder(@NotNull Map<String, String> map, int initialRemainingLength) {
        this.remainingLength = initialRemainingLength;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Each entry costs key length plus value length plus one; e.g. budget 100 with
            // {"ab":"cde"} leaves 100 - 6 = 94.
            this.remainingLength += -(entry.getKey().length() + (entry.getValue().length() + 1));
        }
    }

    public final void append(@NotNull String key, @NotNull String value) {
        int currentRemaining = this.remainingLength;
        if (this.builder.length() > 0) {
            // room for the separating comma
            currentRemaining--;
        }
        currentRemaining -= key.length() + 1;
        // If nothing is left after the key and separators, the whole pair is skipped and the
        // budget stays as it was.
        if (currentRemaining > 0) {
            String encodedValue = Companion.truncateEncoded(UrlEncoder.INSTANCE.encode(value), RangesKt.coerceAtMost(currentRemaining, 1000));
            this.remainingLength = currentRemaining - encodedValue.length();
            if (this.builder.length() > 0) {
                this.builder.append(",");
            }
            this.builder.append(key).append("=").append(encodedValue);
        }
    }

    @NotNull
    public String toString() {
        return this.builder.toString();
    }

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final String truncateEncoded(@NotNull String str, int maxWeight) {
            if (maxWeight >= 0 && str.length() > maxWeight) {
                // do not cut a percent escape in half
                int truncatedLength = maxWeight;
                // With "abc%20" and maxWeight 4, index 2 is 'c' but index 3 is '%', so the cut
                // moves to 3 and gives "abc" instead of "abc%".
                if (maxWeight - 2 >= 0 && str.charAt(maxWeight - 2) == '%') {
                    truncatedLength = maxWeight - 2;
                } else if (maxWeight - 1 >= 0 && str.charAt(maxWeight - 1) == '%') {
                    truncatedLength = maxWeight - 1;
                }
                str = str.substring(0, truncatedLength);
            }
            return str;
        }
    }
}
