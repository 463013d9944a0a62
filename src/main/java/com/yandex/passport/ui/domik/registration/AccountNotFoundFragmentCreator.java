/*
 * Returns a new AccountNotFoundFragment on every call; used as the creator that the factory passes
 * to baseNewInstance.
 */
package com.yandex.passport.ui.domik.registration;

import java.util.concurrent.Callable;

public final class AccountNotFoundFragmentCreator implements Callable<AccountNotFoundFragment> {
    public static final AccountNotFoundFragmentCreator INSTANCE = new AccountNotFoundFragmentCreator();

    @Override
    public AccountNotFoundFragment call() {
        return new AccountNotFoundFragment();
    }
}
