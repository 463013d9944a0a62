/*
 * Maps an enum flag to and from its stored text, which is the constant's ordinal as a decimal
 * string, so "1" with values {FIRST, SECOND} yields SECOND.
 */
package com.yandex.passport.experiments;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.text.StringsKt;

public final class EnumFlag<T extends Enum<T>> extends Flag<T> {
    @NonNull
    public final T[] values;

    @Override
    @Nullable
    public T parse(@Nullable String value) {
        if (value == null) {
            return getDefaultValue();
        }

        Integer integer = StringsKt.toIntOrNull(value);
        if (integer == null) {
            return getDefaultValue();
        }

        // Negative or too large indexes, like "2" for a two-value enum, fall back to the default
        // just as null and non-numeric text do.
        if (integer < 0 || integer >= this.values.length) {
            return getDefaultValue();
        }

        return this.values[integer];
    }

    public EnumFlag(@NonNull String key, @NonNull T defaultValue, @NonNull T[] values) {
        super(key, defaultValue, FlagType.ENUM);
        this.values = values;
    }

    @Override
    @Nullable
    public String serialize(@Nullable T value) {
        String str;
        if (value != null) {
            str = String.valueOf(value.ordinal());
        } else {
            str = null;
        }
        return str;
    }

}
