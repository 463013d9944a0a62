/*
 * Builds the account selector view model from the process-wide component, taking only the login
 * properties from the dialog that owns it.
 */
package com.yandex.passport.accountselector;

import com.yandex.passport.di.component.PassportProcessGlobalComponent;

import java.util.concurrent.Callable;

public final class AccountsViewModelCallable<V> implements Callable<AccountSelectorViewModel> {
    public final AccountSelectorDialog dialog;
    public final PassportProcessGlobalComponent component;

    public AccountsViewModelCallable(AccountSelectorDialog accountSelectorDialog, PassportProcessGlobalComponent passportProcessGlobalComponent) {
        this.dialog = accountSelectorDialog;
        this.component = passportProcessGlobalComponent;
    }

    @Override
    public final AccountSelectorViewModel call() {
        // Each call creates a new view model; the login properties come from the dialog's
        // properties, everything else from the global component, with its token refresher filling
        // the accounts-remover parameter.
        return new AccountSelectorViewModel(
                this.component.getAccountsProperties(),
                AccountSelectorDialog.getProperties(this.dialog).getLoginProperties(),
                this.component.getAccountsProvider(),
                this.component.getAccountStorage(),
                this.component.getTokenRefresher(),
                this.component.getEventReporter());
    }
}
