/*
 * Live data observer that keeps the host dialog's accounts up to date. Each non-null list is
 * written into the dialog's arguments and stored in the dialog's field, and then the views are
 * redrawn.
 */
package com.yandex.passport.accountselector;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.yandex.passport.account.MasterAccount;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MasterAccountsObserver<T> implements Observer<List<MasterAccount>> {
    public final AccountSelectorDialog host;

    public MasterAccountsObserver(final AccountSelectorDialog host) {
        this.host = host;
    }

    @Override
    public final void onChanged(List<MasterAccount> masterAccounts) {
        // A null emission is skipped, which leaves the previous accounts and views as they were.
        if (masterAccounts != null) {
            Bundle arguments = host.getArguments();
            Intrinsics.checkNotNull(arguments);
            // putAll overwrites the existing account keys, so a recreated dialog restores the
            // latest list and not the one it opened with.
            arguments.putAll(MasterAccount.MasterAccountBundles.toBundle(masterAccounts));
            AccountSelectorDialog.setMasterAccounts(host, masterAccounts);
            AccountSelectorDialog.callUpdateViews(host);
        }
    }
}
