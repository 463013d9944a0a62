/*
 * Narrower kind of message exception, built the same way, so handlers can tell a specific message
 * apart from a general one.
 */
package com.yandex.passport.internal.network.exceptions;

import androidx.annotation.NonNull;

public class SpecificMessageException extends MessageException {
    public SpecificMessageException(@NonNull String message) {
        super(message);
    }
}
