/*
 * Account UID bound to an environment, with a factory that builds the concrete implementation.
 */
package com.yandex.passport.api;

import androidx.annotation.NonNull;

import com.yandex.passport.account.Environment;
import com.yandex.passport.account.Uid;

/**
 * UID of environment-specific account.
 */
public interface PassportUid {

    long getValue();

    @NonNull
    PassportEnvironment getEnvironment();

    class Factory {

        @NonNull
        public static PassportUid from(@NonNull PassportEnvironment env, long value) {
            // Converts the public environment to the internal Environment first, then delegates
            // construction to the shared Uid factory.
            return Uid.factory.from(Environment.from(env), value);
        }
    }

}
