/*
 * Singleton Callable that creates a blank AccountSelectorFragment; newInstance passes it to the
 * base factory and then adds the accounts to the new fragment's arguments.
 */
package com.yandex.passport.accountselector;

import java.util.concurrent.Callable;

public final class AccountSelectorFragmentFactory<V> implements Callable<AccountSelectorFragment> {
    public static final AccountSelectorFragmentFactory INSTANCE = new AccountSelectorFragmentFactory();

    @Override
    public final AccountSelectorFragment call() {
        return new AccountSelectorFragment();
    }
}
