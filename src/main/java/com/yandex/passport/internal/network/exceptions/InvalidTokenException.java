/*
 * Checked API exception for an invalid token, with the fixed message "Invalid token" unless the
 * caller supplies its own.
 */
package com.yandex.passport.internal.network.exceptions;

import androidx.annotation.NonNull;

public class InvalidTokenException extends ApiException {
    public InvalidTokenException() {
        super("Invalid token");
    }

    public InvalidTokenException(@NonNull String message) {
        super(message);
    }
}
