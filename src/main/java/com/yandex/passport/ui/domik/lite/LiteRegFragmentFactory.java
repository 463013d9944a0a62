/*
 * Singleton Callable that builds a new LiteRegistrationFragment on each call;
 * LiteRegistrationFragment.Companion.newInstance passes it to newBaseInstance.
 */
package com.yandex.passport.ui.domik.lite;

import java.util.concurrent.Callable;

public final class LiteRegFragmentFactory<V> implements Callable<LiteRegistrationFragment> {
    public static final LiteRegFragmentFactory INSTANCE = new LiteRegFragmentFactory<>();

    @Override
    public final LiteRegistrationFragment call() {
        return new LiteRegistrationFragment();
    }
}
