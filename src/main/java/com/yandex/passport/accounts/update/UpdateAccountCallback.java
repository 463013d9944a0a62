/*
 * Wraps another update callback and does extra work on success. Failures pass straight through; on
 * success it writes the account's auto-login flag, announces the uid as removed, and only then
 * calls the wrapped callback.
 */
package com.yandex.passport.accounts.update;

import androidx.annotation.NonNull;

import com.yandex.passport.account.MasterAccount;

public class UpdateAccountCallback implements AccountStorage.AccountsUpdateCallback {
    public final boolean isMasterSync;
    public final MasterAccount account;
    public final AccountStorage.AccountsUpdateCallback callback;
    public final AccountStorage accountsUpdater;

    public UpdateAccountCallback(AccountStorage accountsUpdater, MasterAccount account, boolean isMasterSync, AccountStorage.AccountsUpdateCallback callback) {
        this.accountsUpdater = accountsUpdater;
        this.account = account;
        this.isMasterSync = isMasterSync;
        this.callback = callback;
    }

    /**
     * Nothing is written or announced on failure; the wrapped callback gets the exception
     * unchanged.
     */
    @Override
    public void onFailure(@NonNull Exception e) {
        callback.onFailure(e);
    }

    @Override
    public void onSuccess() {
        // The auto-login-disabled flag is set to isMasterSync, so false clears a previously set
        // flag.
        accountsUpdater.preferencesHelper.setAutoLoginDisabled(account.getUid(), isMasterSync);
        accountsUpdater.removalNotifier.announceRemovedAccount(account.getUid(), true);
        // Runs last, so the wrapped callback sees the flag write and announcement as already done.
        callback.onSuccess();
    }
}
