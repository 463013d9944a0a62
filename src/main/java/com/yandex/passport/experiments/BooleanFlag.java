/*
 * Maps a flag's stored text to a Boolean and back, and registers the flag under the BOOLEAN flag
 * type.
 */
package com.yandex.passport.experiments;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Stored as "true" or "false"; any other text, or none, yields the default.
 */
public final class BooleanFlag extends Flag<Boolean> {
    public BooleanFlag(@NonNull String key, boolean defaultValue) {
        super(key, defaultValue, FlagType.BOOLEAN);
    }

    @Override
    @NonNull
    public Boolean parse(@Nullable String value) {
        // Matching is exact and case-sensitive, so "TRUE" or " true" falls through to the default.
        if ("true".equals(value)) {
            return Boolean.TRUE;
        }
        if ("false".equals(value)) {
            return Boolean.FALSE;
        }
        return getDefaultValue();
    }

    @Override
    @Nullable
    public String serialize(@Nullable Boolean value) {
        // A null value serializes to null, not to "false". A Boolean false comes out as the text
        // "false", which parse reads back as FALSE.
        return value != null ? String.valueOf(value.booleanValue()) : null;
    }
}
