package com.yandex.passport.flow;

import androidx.fragment.app.Fragment;

import com.yandex.passport.ui.domik.lite.LiteMessageSentFragment;

import java.util.concurrent.Callable;

/**
 * Lazily creates the lite message sent screen for the captured LiteTrack.
 */
public final class LoginFragmentCallable<V> implements Callable<Fragment> {
    public final LiteTrack track;

    public LoginFragmentCallable(LiteTrack track) {
        this.track = track;
    }

    @Override
    public final Fragment call() {
        return LiteMessageSentFragment.companion.newInstance(this.track);
    }
}
