/*
 * Exception for an API error that holds a message and an optional description and passes both to
 * its parent constructor.
 */
package com.yandex.passport.internal.network.exceptions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ApiErrorException extends ErrorWithDescription {
    public ApiErrorException(@Nullable String message, @Nullable String description, @NonNull String extra) {
        super(message, description);
    }
}
