/*
 * Static construction helper that creates an account selector view model from its six
 * dependencies.
 */
package com.yandex.passport.accountselector;

import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.internal.token.management.AccountsRemover;
import com.yandex.passport.accounts.update.AccountStorage;
import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.analytics.EventReporter;
import dagger.internal.Factory;

public final class AccountsViewModelFactory {

    /**
     * Passes its arguments to the constructor in the same order, so a change to the constructor's
     * parameter order must be repeated here; each call returns a new instance.
     */
    public static AccountSelectorViewModel create(AccountsProperties accountsProperties, LoginProperties loginProperties, AccountsProvider accountsProvider, AccountStorage accountStorage, AccountsRemover accountsRemover, EventReporter eventReporter) {
        return new AccountSelectorViewModel(accountsProperties, loginProperties, accountsProvider, accountStorage, accountsRemover, eventReporter);
    }

}
