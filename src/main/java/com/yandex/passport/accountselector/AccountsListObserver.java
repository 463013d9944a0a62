/*
 * Reacts to a new account list by saving it into the fragment's arguments bundle, storing it on
 * the fragment and refreshing the shown accounts.
 */
package com.yandex.passport.accountselector;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.yandex.passport.account.MasterAccount;

import java.util.List;

public final class AccountsListObserver<T> implements Observer<List<MasterAccount>> {
    public final AccountSelectorFragment fragment;

    public AccountsListObserver(AccountSelectorFragment accountSelectorFragment) {
        this.fragment = accountSelectorFragment;
    }

    @Override
    public final void onChanged(List<MasterAccount> list) {
        // A null list is skipped entirely; the bundle is written before the refresh, so it holds
        // the list the fragment then shows.
        if (list != null) {
            Bundle arguments = this.fragment.getArguments();
            arguments.putAll(MasterAccount.MasterAccountBundles.toBundle(list));
            AccountSelectorFragment.setMasterAccounts(this.fragment, list);
            AccountSelectorFragment.callRefreshAccounts(this.fragment);
        }
    }
}
