/*
 * Integer flag stored as decimal text; null, non-numeric or out-of-range text parses to the
 * default, and serialize writes the decimal form back.
 */
package com.yandex.passport.experiments;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.text.StringsKt;

public final class IntFlag extends Flag<Integer> {
    public IntFlag(@NonNull String key, int defaultValue) {
        super(key, defaultValue, FlagType.INT);
    }

    @Override
    @NonNull
    public Integer parse(@Nullable String value) {

        if (value == null) {
            return ((Number) getDefaultValue()).intValue();
        }

        // Example: "12" gives 12, while "1.5" or "99999999999" gives the default, since
        // toIntOrNull returns null for both.
        Integer integer = StringsKt.toIntOrNull(value);
        return integer != null ? integer : ((Number) getDefaultValue()).intValue();
    }

    @Override
    @Nullable
    public String serialize(@Nullable Integer value) {
        String str;
        if (value != null) {
            str = String.valueOf(value.intValue());
        } else {
            str = null;
        }
        return str;
    }
}
