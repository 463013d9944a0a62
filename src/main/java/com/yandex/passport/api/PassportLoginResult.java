package com.yandex.passport.api;

import androidx.annotation.NonNull;

/**
 * Login results interface.
 */
public interface PassportLoginResult {
    /**
     * Get login {@link PassportUid}.
     *
     * @return {@link PassportUid} object
     */
    @NonNull
    PassportUid getUid();
}
