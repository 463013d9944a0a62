/*
 * Turns each account event from the view model into a relogin started by the fragment's domik
 * router.
 */
package com.yandex.passport.accountselector;

import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.authbytrack.observe.EventObserver;

public final class ReloginAccountObserver<T> implements EventObserver<MasterAccount> {
    public final AccountSelectorFragment fragment;

    public ReloginAccountObserver(AccountSelectorFragment accountSelectorFragment) {
        this.fragment = accountSelectorFragment;
    }

    @Override
    public final void onChanged(MasterAccount masterAccount) {
        // The same four flags go with every relogin; nothing here depends on the account's state.
        this.fragment.getDomikComponent().getDomikRouter().startRelogin(masterAccount, false, true, true, false);
    }
}
