package com.yandex.passport.accounts.update;

import androidx.annotation.NonNull;

import com.yandex.passport.account.AccountList;

/**
 * Reads the accounts of the store as they are now.
 */
public interface Database {
    /**
     * Each call reads the store anew. Must not return null.
     */
    @NonNull
    AccountList retrieve();
}
