/*
 * Creates a new LiteIntroFragment on each call, as the Callable given to baseNewInstance by
 * LiteIntroFragment.Companion.
 */
package com.yandex.passport.ui.domik.lite;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

public final class LiteIntroFactory<V> implements Callable<LiteIntroFragment> {
    public static final LiteIntroFactory INSTANCE = new LiteIntroFactory();

    @NonNull
    @Override
    public final LiteIntroFragment call() {
        return new LiteIntroFragment();
    }
}
