/*
 * A stateless Callable: each call returns a new, empty NeophonishLegalFragment, so the single
 * shared INSTANCE serves every newInstance call.
 */
package com.yandex.passport.internal.ui.domik.neophonishlegal;

import java.util.concurrent.Callable;

/* Creates the fragment instance passed to BaseAuthFragment.baseNewInstance. */
public final class NeophonishLegalFragmentFactory<V> implements Callable<NeophonishLegalFragment> {

    public static final NeophonishLegalFragmentFactory INSTANCE = new NeophonishLegalFragmentFactory<>();

    @Override
    public final NeophonishLegalFragment call() {
        return new NeophonishLegalFragment();
    }
}
