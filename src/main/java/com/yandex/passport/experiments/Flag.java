/*
 * Base for typed experiment flags: each pairs a storage key with a default and converts between
 * stored text and its value type, parse for reading and serialize for writing.
 */
package com.yandex.passport.experiments;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Pair;
import kotlin.TuplesKt;

public abstract class Flag<T> {
    @NonNull
    public final String key;

    @NonNull
    public final T defaultValue;

    @NonNull
    public final FlagType type;

    @NonNull
    public final String getKey() {
        return this.key;
    }

    @NonNull
    public final T getDefaultValue() {
        return this.defaultValue;
    }

    @NonNull
    public final FlagType getType() {
        return this.type;
    }

    /**
     * IntFlag, EnumFlag and StringListFlag return the default for null or unparsable text instead
     * of throwing.
     */
    @NonNull
    public abstract T parse(@Nullable String value);

    @NonNull
    public final Pair<String, String> toPair(@Nullable T value) {
        // Pairs the key with the serialized value, the form passed to getMetricaExperiments as an
        // override.
        return TuplesKt.to(this.key, this.serialize(value));
    }

    @Nullable
    public abstract String serialize(@Nullable T value);

    public Flag(@NonNull String key, @NonNull T defaultValue, @NonNull FlagType type) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.type = type;
    }

    public enum FlagType {
        BOOLEAN,
        INT,
        ENUM,
        JSON_ARRAY;

        FlagType() {
        }
    }
}
