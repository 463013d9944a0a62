/*
 * Lazily builds the account not found screen for a registration track; RegistrationRouter posts it
 * from postPortalRoute and postTrack under the neophonish auth SMS tag.
 */
package com.yandex.passport.flow;

import androidx.fragment.app.Fragment;

import com.yandex.passport.ui.domik.registration.AccountNotFoundFragment;

import java.util.concurrent.Callable;

public final class PortalTrackFragmentCallable<V> implements Callable<Fragment> {
    public final RegTrack track;

    public PortalTrackFragmentCallable(RegTrack track) {
        this.track = track;
    }

    @Override
    public final Fragment call() {
        return AccountNotFoundFragment.Companion.newInstance(this.track);
    }
}
