package com.yandex.passport.internal.network.exceptions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The backend refused the grant (error "invalid_grant"); the description it gave is kept.
 */
public class InvalidGrantException extends MessageException {
    @Nullable
    public final String description;

    public InvalidGrantException(@NonNull String error, @Nullable String description) {
        // The error code becomes the exception message. The description may be null when the
        // backend gave none.
        super(error);
        this.description = description;
    }
}
