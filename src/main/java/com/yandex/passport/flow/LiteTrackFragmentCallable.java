/*
 * Lazily builds the lite registration screen for an auth track; RegistrationRouter derives that
 * track from a registration track, giving it the LITE account type.
 */
package com.yandex.passport.flow;

import androidx.fragment.app.Fragment;

import com.yandex.passport.ui.domik.lite.LiteRegistrationFragment;

import java.util.concurrent.Callable;

public final class LiteTrackFragmentCallable<V> implements Callable<Fragment> {
    public final AuthTrack track;

    public LiteTrackFragmentCallable(AuthTrack track) {
        this.track = track;
    }

    @Override
    public final Fragment call() {
        return LiteRegistrationFragment.companion.newInstance(this.track);
    }
}
