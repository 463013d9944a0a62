/*
 * Subtype of the API error exception that takes the same three arguments and forwards them
 * unchanged, so callers can catch this case on its own.
 */
package com.yandex.passport.internal.network.exceptions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DetailedException extends ApiErrorException {
    public DetailedException(@Nullable String message, @Nullable String description, @NonNull String extra) {
        super(message, description, extra);
    }
}
