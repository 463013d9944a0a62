/*
 * Defers creation of the name screen: ProfileViewModel posts it when a queried first name is still
 * missing, and calling it builds a UsernameInputFragment for the captured track.
 */
package com.yandex.passport.a.u.i.domik.liteRegistration;

import androidx.fragment.app.Fragment;

import com.yandex.passport.flow.LiteTrack;
import com.yandex.passport.ui.domik.litereg.username.UsernameInputFragment;

import java.util.concurrent.Callable;

public final class PhoneRegFragmentCallable<V> implements Callable<Fragment> {
    public final LiteTrack track;

    @Override // java.util.concurrent.Callable
    public final Fragment call() {
        return UsernameInputFragment.Companion.newInstance(this.track);
    }

    public PhoneRegFragmentCallable(LiteTrack liteTrack) {
        this.track = liteTrack;
    }
}
