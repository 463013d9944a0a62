/*
 * Abstract checked-exception base for the API; its three constructors hand a message, nothing, or
 * a cause straight to Exception.
 */
package com.yandex.passport.api.exception;

import androidx.annotation.NonNull;

/**
 * Base class for Passport exceptions.
 */
public abstract class PassportException extends Exception {

    public PassportException(@NonNull String message) {
        super(message);
    }

    public PassportException() {
        super();
    }

    public PassportException(@NonNull Throwable cause) {
        super(cause);
    }

}
