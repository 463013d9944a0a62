/*
 * A single shared, stateless Callable that builds a new ChoosePasswordFragment on each call, for
 * use by the base factory method.
 */
package com.yandex.passport.ui.domik.social.password;

import java.util.concurrent.Callable;

public final class ChoosePasswordFragmentFactory implements Callable<ChoosePasswordFragment> {
    public static final ChoosePasswordFragmentFactory INSTANCE = new ChoosePasswordFragmentFactory();

    @Override
    public final ChoosePasswordFragment call() {
        return new ChoosePasswordFragment();
    }
}
