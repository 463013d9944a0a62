/*
 * Defers creation of the lite-registration phone screen: ProfileViewModel wraps it in a
 * BackStackItem, and calling it builds a LiteRegPhoneFragment for the track captured at
 * construction.
 */
package com.yandex.passport.a.u.i.domik.liteRegistration;

import androidx.fragment.app.Fragment;

import com.yandex.passport.flow.LiteTrack;
import com.yandex.passport.ui.domik.liteRegPhone.LiteRegPhoneFragment;

import java.util.concurrent.Callable;

public final class LiteRegFragmentCallable<V> implements Callable<Fragment> {
    public final LiteTrack track;

    @Override // java.util.concurrent.Callable
    public final Fragment call() {
        return LiteRegPhoneFragment.Companion.newInstance(this.track);
    }

    public LiteRegFragmentCallable(LiteTrack liteTrack) {
        this.track = liteTrack;
    }
}
