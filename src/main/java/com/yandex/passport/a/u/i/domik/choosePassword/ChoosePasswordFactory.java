/*
 * Supplies new ChoosePasswordFragment instances through one shared Callable, which
 * ChoosePasswordFragment.Companion.newInstance hands to the base fragment factory.
 */
package com.yandex.passport.a.u.i.domik.choosePassword;

import java.util.concurrent.Callable;

public final class ChoosePasswordFactory<V> implements Callable<ChoosePasswordFragment> {
    public static final ChoosePasswordFactory INSTANCE = new ChoosePasswordFactory<>();

    @Override
    public final ChoosePasswordFragment call() {
        return new ChoosePasswordFragment();
    }
}
