/*
 * Event observer that passes each chosen account to the host dialog's interaction, together with
 * the dialog's current master account list.
 */
package com.yandex.passport.accountselector;

import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.authbytrack.observe.EventObserver;

import kotlin.jvm.internal.Intrinsics;

public final class MasterAccountObserver<T> implements EventObserver<MasterAccount> {
    public final AccountSelectorDialog host;

    public MasterAccountObserver(final AccountSelectorDialog host) {
        this.host = host;
    }

    @Override
    public final void onChanged(final MasterAccount masterAccount) {
        // A null event is rejected here, before the interaction is called.
        Intrinsics.checkNotNullParameter(masterAccount, "masterAccount");
        AccountSelectorDialog.getInteraction(host).onAccountSelected(AccountSelectorDialog.getMasterAccounts(host), masterAccount);
    }
}
