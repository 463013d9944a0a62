package com.yandex.passport.api.exception;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * An I/O exception wrapping its cause.
 */
public class PassportIOException extends IOException {
    /**
     * Extends IOException, not PassportException, so IOException handlers catch it.
     */
    public PassportIOException(@NonNull Throwable cause) {
        super(cause);
    }
}
