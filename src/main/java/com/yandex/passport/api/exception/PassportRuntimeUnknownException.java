package com.yandex.passport.api.exception;

import androidx.annotation.NonNull;

/**
 * An exception which signals an unknown runtime failure.
 */
public class PassportRuntimeUnknownException extends PassportException {

    public PassportRuntimeUnknownException(@NonNull String message) {
        super(message);
    }

    /**
     * The message becomes the cause's toString(), following Exception's constructor.
     */
    public PassportRuntimeUnknownException(@NonNull Throwable cause) {
        super(cause);
    }
}
