/*
 * Callable whose call builds a new TurboAuthFragment every time. The shared FACTORY is what
 * Companion.create hands to the base fragment factory.
 */
package com.yandex.passport.turboauth;

import java.util.concurrent.Callable;

public final class TurboAuthFragmentFactory<V> implements Callable<TurboAuthFragment> {

    public static final TurboAuthFragmentFactory FACTORY = new TurboAuthFragmentFactory();

    @Override
    public final TurboAuthFragment call() {
        return new TurboAuthFragment();
    }
}
