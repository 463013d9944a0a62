package com.yandex.passport.api.exception;

import androidx.annotation.NonNull;

/**
 * An exception which signals that automatic login is impossible.
 */
public class PassportAutoLoginImpossibleException extends PassportException {

    /**
     * The caller's message becomes the exception message unchanged.
     */
    public PassportAutoLoginImpossibleException(@NonNull String message) {
        super(message);
    }
}
