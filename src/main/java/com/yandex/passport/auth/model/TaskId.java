/*
 * Wraps a single string task identifier so that it compares by value and can be packed into an
 * Android Bundle.
 */
package com.yandex.passport.auth.model;

import android.os.Bundle;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TaskId {

    @NotNull
    public final String value;

    public TaskId(@NotNull String value) {
        this.value = value;
    }

    // Instantiates the (empty) companion object.
    static {
        new Companion(null);
    }

    @NotNull
    public final Bundle toBundle() {
        // Each call builds a fresh Bundle that holds only the value, under the key
        // "task_id_value". A reader must use that same key to get it back.
        Bundle bundle = new Bundle();
        bundle.putString("task_id_value", this.value);
        return bundle;
    }


    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof TaskId) {
                // Two different instances are equal only when their value strings are equal.
                if (Objects.equals((Object) this.value, (Object) ((TaskId) other).value)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String value = this.value;
        // The value is only annotated as not null and nothing checks it at runtime, so a null
        // value hashes to 0 instead of throwing.
        return value != null ? value.hashCode() : 0;
    }

    @NotNull
    public String toString() {
        return "TaskId(value=" + this.value + ")";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }
}
