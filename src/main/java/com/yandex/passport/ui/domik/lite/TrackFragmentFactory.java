/*
 * Creates a new LiteMessageSentFragment on each call through Callable; the shared INSTANCE holds
 * no state.
 */
package com.yandex.passport.ui.domik.lite;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

public final class TrackFragmentFactory<V> implements Callable<LiteMessageSentFragment> {
    public static final TrackFragmentFactory INSTANCE = new TrackFragmentFactory();

    @NonNull
    @Override
    public final LiteMessageSentFragment call() {
        return new LiteMessageSentFragment();
    }
}
