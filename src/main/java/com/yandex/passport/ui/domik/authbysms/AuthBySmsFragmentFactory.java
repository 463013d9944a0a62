/*
 * Stateless Callable whose shared INSTANCE returns a new AuthBySmsFragment with no arguments on
 * every call, for newBaseInstance to finish setting up.
 */
package com.yandex.passport.ui.domik.authbysms;

import java.util.concurrent.Callable;

public final class AuthBySmsFragmentFactory<V> implements Callable<AuthBySmsFragment> {
    public static final AuthBySmsFragmentFactory INSTANCE = new AuthBySmsFragmentFactory<>();

    @Override
    public final AuthBySmsFragment call() {
        return new AuthBySmsFragment();
    }
}
