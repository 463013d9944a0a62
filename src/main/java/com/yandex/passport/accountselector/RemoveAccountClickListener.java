/*
 * Dialog button listener that removes one account, fixed at construction, through the fragment's
 * view model.
 */
package com.yandex.passport.accountselector;

import android.content.DialogInterface;

import com.yandex.passport.account.MasterAccount;

public final class RemoveAccountClickListener implements DialogInterface.OnClickListener {
    public final AccountSelectorFragment fragment;
    public final MasterAccount masterAccount;

    public RemoveAccountClickListener(AccountSelectorFragment accountSelectorFragment, MasterAccount masterAccount) {
        this.fragment = accountSelectorFragment;
        this.masterAccount = masterAccount;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Any click delivered here removes the account; the button index is not examined.
        AccountSelectorFragment.getViewModel(this.fragment).removeAccount(this.masterAccount);
    }
}
