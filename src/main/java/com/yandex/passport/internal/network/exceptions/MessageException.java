/*
 * Checked API exception that carries a single non-null message string.
 */
package com.yandex.passport.internal.network.exceptions;

import androidx.annotation.NonNull;

public class MessageException extends ApiException {
    public MessageException(@NonNull String message) {
        super(message);
    }
}
