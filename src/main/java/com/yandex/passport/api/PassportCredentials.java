package com.yandex.passport.api;

import androidx.annotation.NonNull;

/**
 * OAuth client id and secret of the application.
 */
public interface PassportCredentials {
    /**
     * Both values are non-null strings, supplied in their encrypted form.
     */
    @NonNull
    String getEncryptedId();

    @NonNull
    String getEncryptedSecret();
}
