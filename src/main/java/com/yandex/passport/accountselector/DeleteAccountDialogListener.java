/*
 * Dialog button listener holding the host dialog and the account chosen for deletion; a click asks
 * the host's view model to remove that account.
 */
package com.yandex.passport.accountselector;

import android.content.DialogInterface;

import com.yandex.passport.account.MasterAccount;

public final class DeleteAccountDialogListener implements DialogInterface.OnClickListener {
    public final AccountSelectorDialog host;
    public final MasterAccount account;

    public DeleteAccountDialogListener(final AccountSelectorDialog host, final MasterAccount account) {
        this.host = host;
        this.account = account;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so every button this listener is attached to triggers
        // removal.
        AccountSelectorDialog.getViewModel(host).removeAccount(account);
    }
}
