/*
 * Checked API exception that keeps an optional description, which may be null, next to the
 * message; the description is readable through the field or the getter.
 */
package com.yandex.passport.internal.network.exceptions;

import androidx.annotation.Nullable;

public class ErrorWithDescription extends ApiException {
    @Nullable
    public final String description;

    public ErrorWithDescription(@Nullable String message, @Nullable String description) {
        super(message);
        this.description = description;
    }

    @Nullable
    public String getDescription() {
        return this.description;
    }
}
