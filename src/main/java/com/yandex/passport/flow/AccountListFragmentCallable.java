/*
 * Supplies, on demand, the fragment built by AccountSelectorFragment from the router's login
 * properties and the given account list; nothing is built until call runs, so the router's
 * loginProperties field is read at that moment.
 */
package com.yandex.passport.flow;

import androidx.fragment.app.Fragment;

import com.yandex.passport.accountselector.AccountSelectorFragment;

import java.util.List;
import java.util.concurrent.Callable;

public final class AccountListFragmentCallable<V> implements Callable<Fragment> {
    public final DomikRouter domikRouter;
    public final List accounts;

    public AccountListFragmentCallable(DomikRouter domikRouter, List accounts) {
        this.domikRouter = domikRouter;
        this.accounts = accounts;
    }

    @Override
    public final Fragment call() {
        return AccountSelectorFragment.Companion.newInstance(this.domikRouter.loginProperties, this.accounts);
    }
}
