package com.yandex.passport.api.exception;

import androidx.annotation.NonNull;

import com.yandex.passport.api.PassportEnvironment;

/**
 * This exception signals that credentials were not specified at properties initialization
 * for the desired environment.
 */
public class PassportCredentialsNotFoundException extends PassportException {

    /**
     * Names the environment through its string form, so the message shows which environment had no
     * credentials.
     */
    public PassportCredentialsNotFoundException(@NonNull PassportEnvironment environment) {
        super("Credentials were not specified at properties initialization for " + environment);
    }
}
