/*
 * Checked base exception for the network exceptions here, holding one non-null message.
 */
package com.yandex.passport.internal.network.exceptions;

import androidx.annotation.NonNull;

public class ApiException extends Exception {
    public ApiException(@NonNull String message) {
        super(message);
    }
}
