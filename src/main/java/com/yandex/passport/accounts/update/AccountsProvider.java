/*
 * Returns the current account list after a migration step.
 */
package com.yandex.passport.accounts.update;

import com.yandex.passport.account.AccountList;
import com.yandex.passport.accounts.util.ClientChooser;

public final class AccountsProvider {
    public final Database immediateAccountsRetriever;
    public final ClientChooser bootstrapHelper;

    public AccountsProvider(Database database, ClientChooser clientChooser) {
        this.immediateAccountsRetriever = database;
        this.bootstrapHelper = clientChooser;
    }

    /**
     * Migration runs before every read, and the lock on this instance keeps concurrent callers
     * from reading while another call is still migrating.
     */
    public final synchronized AccountList getAccounts() {
        bootstrapHelper.migrate();
        return immediateAccountsRetriever.retrieve();
    }
}
