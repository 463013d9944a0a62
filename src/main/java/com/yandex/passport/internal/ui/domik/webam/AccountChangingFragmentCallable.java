package com.yandex.passport.internal.ui.domik.webam;

import android.os.Bundle;

import java.util.concurrent.Callable;

/**
 * Creates a WebAmFragment with the account changing flag in its arguments.
 */
public final class AccountChangingFragmentCallable<V> implements Callable<WebAmFragment> {
    /**
     * Stored in the arguments of every fragment this builds.
     */
    public final boolean accountChangingAllowed;

    @Override
    public final WebAmFragment call() {
        // Each call builds a new fragment with its own arguments bundle, so fragments created by
        // the same callable share no state.
        WebAmFragment accountPickerFragment = new WebAmFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAccountChangingAllowed", this.accountChangingAllowed);
        accountPickerFragment.setArguments(bundle);
        return accountPickerFragment;
    }

    public AccountChangingFragmentCallable(boolean accountChangingAllowed) {
        this.accountChangingAllowed = accountChangingAllowed;
    }
}
