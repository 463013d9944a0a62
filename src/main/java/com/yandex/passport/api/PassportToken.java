package com.yandex.passport.api;

import androidx.annotation.NonNull;

/**
 * OAuth token of an account.
 */
public interface PassportToken {
    /**
     * The raw token string; never null.
     */
    @NonNull
    String getValue();
}
