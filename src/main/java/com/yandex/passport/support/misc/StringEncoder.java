package com.yandex.passport.support.misc;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * String helpers for stored values: null and empty are folded into each other.
 */
public final class StringEncoder {

    private StringEncoder() {
    }

    /**
     * Null becomes the empty string; anything else is returned as is.
     */
    @NonNull
    public static String encode(@Nullable String value) {
        // encode and decode are not exact inverses: decode(encode("")) is null, not "".
        return value == null ? "" : value;
    }

    /**
     * The empty string becomes null; the reverse of {@link #encode}.
     */
    @Nullable
    public static String decode(@Nullable String value) {
        return emptyToNull(value);
    }

    public static boolean isEmpty(@Nullable CharSequence value) {
        return TextUtils.isEmpty(value);
    }

    /**
     * The same as {@link #emptyToNull}.
     */
    @Nullable
    public static String convert(@Nullable String value) {
        return emptyToNull(value);
    }

    @Nullable
    public static String emptyToNull(@Nullable String value) {
        // Only null and "" count as empty; " " is kept as it is.
        return TextUtils.isEmpty(value) ? null : value;
    }

    /**
     * Removes leading and trailing whitespace.
     */
    @NonNull
    public static String strip(@NonNull String value) {
        // trim removes every leading and trailing character up to U+0020, control characters
        // included.
        return value.trim();
    }

    /**
     * Splits by the pattern and parses each piece; pieces that are not numbers are skipped.
     */
    @NonNull
    public static List<Integer> parseIntegers(@NonNull String value, @NonNull Pattern separator) {
        List<Integer> result = new ArrayList<>();
        // E.g. "1, x,,3" split on "," gives [1, 3]: " x" and the empty piece fail to parse and are
        // dropped. An empty input gives an empty list.
        for (String piece : TextUtils.split(value, separator)) {
            try {
                result.add(Integer.parseInt(piece.trim()));
            } catch (NumberFormatException e) {
                // skipped
            }
        }
        return result;
    }
}
