/*
 * Callable that builds a new SmsFragment on each call, kept as one shared instance for
 * BaseAuthFragment.baseNewInstance.
 */
package com.yandex.passport.ui.domik.turboauth;

import java.util.concurrent.Callable;

public final class SmsFragmentFactory<V> implements Callable<SmsFragment> {
    public static final SmsFragmentFactory INSTANCE = new SmsFragmentFactory<>();

    @Override
    public final SmsFragment call() {
        return new SmsFragment();
    }
}
