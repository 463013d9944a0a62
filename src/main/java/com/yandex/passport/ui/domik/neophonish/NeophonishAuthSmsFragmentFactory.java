/*
 * Stateless Callable whose shared INSTANCE returns a fresh NeophonishAuthSmsFragment with no
 * arguments each time it is called, leaving the arguments to newBaseInstance.
 */
package com.yandex.passport.ui.domik.neophonish;

import java.util.concurrent.Callable;

public final class NeophonishAuthSmsFragmentFactory<V> implements Callable<NeophonishAuthSmsFragment> {
    public static final NeophonishAuthSmsFragmentFactory INSTANCE = new NeophonishAuthSmsFragmentFactory<>();

    @Override
    public final NeophonishAuthSmsFragment call() {
        return new NeophonishAuthSmsFragment();
    }
}
