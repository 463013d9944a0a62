package com.yandex.passport.api.exception;

import androidx.annotation.NonNull;

/**
 * This exception signals a failed response.
 */
public class PassportFailedResponseException extends PassportException {
    /**
     * Uses the message verbatim, adding no prefix or response details.
     */
    public PassportFailedResponseException(@NonNull String message) {
        super(message);
    }
}
