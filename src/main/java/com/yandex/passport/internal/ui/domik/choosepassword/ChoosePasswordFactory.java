/*
 * Supplies a new ChoosePasswordFragment on every call; the shared INSTANCE is what
 * ChoosePasswordFragment.Companion.create hands to the base factory.
 */
package com.yandex.passport.internal.ui.domik.choosepassword;

import java.util.concurrent.Callable;

public final class ChoosePasswordFactory<V> implements Callable<ChoosePasswordFragment> {
    public static final ChoosePasswordFactory INSTANCE = new ChoosePasswordFactory();

    @Override // java.util.concurrent.Callable
    public final ChoosePasswordFragment call() {
        return new ChoosePasswordFragment();
    }
}
