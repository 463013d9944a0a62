/*
 * Lazily builds the neophonish legal screen for a registration track; RegistrationRouter posts it
 * when neophonish registration is allowed but the track is not yet marked as one.
 */
package com.yandex.passport.flow;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.ui.domik.neophonishlegal.NeophonishLegalFragment;

import java.util.concurrent.Callable;

public final class PortalFragmentCallable<V> implements Callable<Fragment> {
    public final RegTrack track;

    public PortalFragmentCallable(RegTrack track) {
        this.track = track;
    }

    @Override
    public final Fragment call() {
        return NeophonishLegalFragment.Companion.newInstance(this.track);
    }
}
