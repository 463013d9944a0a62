/*
 * Callable that creates a new UsernameInputFragment with no arguments on each call. It is shared
 * as FACTORY for the base fragment factory.
 */
package com.yandex.passport.ui.domik.litereg.username;

import java.util.concurrent.Callable;

public final class UsernameInputFragmentFactory<V> implements Callable<UsernameInputFragment> {
    public static final UsernameInputFragmentFactory FACTORY = new UsernameInputFragmentFactory();

    @Override
    public final UsernameInputFragment call() {
        return new UsernameInputFragment();
    }
}
