/*
 * Callable that creates a new NativeToBrowserAuthFragment with no arguments on each call. It is
 * shared as FACTORY for the base fragment factory.
 */
package com.yandex.passport.ui.domik.nativetobrowser;

import java.util.concurrent.Callable;

public final class NativeToBrowserFragmentFactory<V> implements Callable<NativeToBrowserAuthFragment> {
    public static final NativeToBrowserFragmentFactory FACTORY = new NativeToBrowserFragmentFactory();

    @Override
    public final NativeToBrowserAuthFragment call() {
        return new NativeToBrowserAuthFragment();
    }
}
