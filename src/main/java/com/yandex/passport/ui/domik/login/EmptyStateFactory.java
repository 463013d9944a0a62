/*
 * Supplies a new ChooseLoginFragment on every call, through one shared INSTANCE.
 */
package com.yandex.passport.ui.domik.login;

import java.util.concurrent.Callable;

public final class EmptyStateFactory<V> implements Callable<ChooseLoginFragment> {
    public static final EmptyStateFactory INSTANCE = new EmptyStateFactory<>();

    @Override
    public final ChooseLoginFragment call() {
        return new ChooseLoginFragment();
    }
}
