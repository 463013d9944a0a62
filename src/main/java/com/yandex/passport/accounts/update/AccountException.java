package com.yandex.passport.accounts.update;

import androidx.annotation.NonNull;

/**
 * An account could not be written to the system account store.
 */
public class AccountException extends Exception {

    /**
     * Thrown when an account is neither added nor already present in the store.
     */
    public AccountException(@NonNull String message) {
        super(message);
    }
}
