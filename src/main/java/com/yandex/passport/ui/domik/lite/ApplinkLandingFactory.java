/*
 * Supplies a fresh LiteApplinkLandingFragment on each call, as the Callable that
 * Companion.newInstance hands to baseNewInstance.
 */
package com.yandex.passport.ui.domik.lite;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

public final class ApplinkLandingFactory<V> implements Callable<LiteApplinkLandingFragment> {
    public static final ApplinkLandingFactory INSTANCE = new ApplinkLandingFactory();

    @NonNull
    @Override
    public final LiteApplinkLandingFragment call() {
        return new LiteApplinkLandingFragment();
    }
}
