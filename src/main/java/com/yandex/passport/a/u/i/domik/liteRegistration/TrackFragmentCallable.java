/*
 * Defers creation of the password screen: ProfileViewModel posts it when a queried password is
 * still missing, and calling it builds a ChoosePasswordFragment for the captured track.
 */
package com.yandex.passport.a.u.i.domik.liteRegistration;

import androidx.fragment.app.Fragment;

import com.yandex.passport.flow.LiteTrack;
import com.yandex.passport.a.u.i.domik.choosePassword.ChoosePasswordFragment;

import java.util.concurrent.Callable;

public final class TrackFragmentCallable<V> implements Callable<Fragment> {
    public final LiteTrack track;

    @Override // java.util.concurrent.Callable
    public final Fragment call() {
        return ChoosePasswordFragment.Companion.newInstance(this.track);
    }

    public TrackFragmentCallable(LiteTrack liteTrack) {
        this.track = liteTrack;
    }
}
