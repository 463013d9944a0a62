/*
 * API error that adds a non-null code string to the message and optional description kept by its
 * parent; the code is readable through the public field or the getter.
 */
package com.yandex.passport.internal.network.exceptions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ErrorWithCode extends ErrorWithDescription {
    @NonNull
    public final String code;

    public ErrorWithCode(@Nullable String message, @Nullable String description, @NonNull String code, @NonNull String extra) {
        super(message, description);
        this.code = code;
    }

    @NonNull
    public String getCode() {
        return this.code;
    }
}
