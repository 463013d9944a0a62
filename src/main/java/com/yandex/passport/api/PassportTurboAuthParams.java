package com.yandex.passport.api;

import androidx.annotation.Nullable;

/**
 * Data the host already knows about the user, offered to the turbo sign-in.
 */
public interface PassportTurboAuthParams {
    /**
     * Each value may be null when the host does not know it.
     */
    @Nullable
    String getPhoneNumber();

    @Nullable
    String getEmail();

    @Nullable
    String getFirstName();

    @Nullable
    String getLastName();
}
