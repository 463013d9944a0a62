/*
 * Click listener for the host dialog that selects the first entry of the dialog's master account
 * list on every tap, whichever view was tapped.
 */
package com.yandex.passport.accountselector;

import com.yandex.passport.account.MasterAccount;

import android.view.View;

public final class AccountClickListener implements View.OnClickListener {
    public final AccountSelectorDialog host;

    public AccountClickListener(final AccountSelectorDialog host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        AccountSelectorDialog.onAccountSelected(host, (MasterAccount) AccountSelectorDialog.getMasterAccounts(host).get(0));
    }
}
