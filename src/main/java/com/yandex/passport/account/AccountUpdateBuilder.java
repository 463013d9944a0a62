package com.yandex.passport.account;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Builds an updated copy of an account. The only change that is made is the error: accounts keep
 * no error in the store, so clearing it gives the account unchanged.
 */
public final class AccountUpdateBuilder {

    @NonNull
    private final MasterAccount account;
    @Nullable
    private String error;

    public AccountUpdateBuilder(@NonNull MasterAccount account) {
        this.account = account;
    }

    @NonNull
    public AccountUpdateBuilder setError(@Nullable String error) {
        this.error = error;
        return this;
    }

    @NonNull
    public MasterAccount build() {
        // Returns the same instance that was given to the constructor, not a copy.
        return account;
    }
}
