package com.yandex.passport.support.misc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Argument checks used across the library.
 */
public final class Preconditions {

    private Preconditions() {
    }

    /**
     * Returns the value itself; a null value throws NullPointerException.
     */
    @NonNull
    public static <T> T checkNotNull(@Nullable T value) {
        if (value == null) {
            // Thrown without a message, so only the stack trace shows which value was null.
            throw new NullPointerException();
        }
        return value;
    }
}
