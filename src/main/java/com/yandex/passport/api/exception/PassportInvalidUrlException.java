/*
 * Checked exception whose message is just the rejected URL string, passed through unchanged.
 */
package com.yandex.passport.api.exception;

import androidx.annotation.NonNull;

/**
 * Invalid url error
 */
public class PassportInvalidUrlException extends PassportException {

    public PassportInvalidUrlException(@NonNull String url) {
        super(url);
    }
}
