package com.yandex.passport.api;

import androidx.annotation.Nullable;

/**
 * Completion of the registration of a social account.
 */
public interface PassportSocialRegistrationProperties {
    /**
     * Both may be null; callers must handle a missing uid or message.
     */
    @Nullable
    PassportUid getUid();

    @Nullable
    String getMessage();
}
