package com.yandex.passport.flow;

import androidx.fragment.app.Fragment;

import com.yandex.passport.domik.totp.TotpFragment;

import java.util.concurrent.Callable;

/**
 * Creates the TOTP fragment for the track lazily, when the back stack item is built.
 */
public final class AuthTrackFragmentCallable<V> implements Callable<Fragment> {
    public final AuthTrack $authTrack;

    public AuthTrackFragmentCallable(AuthTrack authTrack) {
        this.$authTrack = authTrack;
    }

    @Override
    public final Fragment call() {
        return TotpFragment.newInstance(this.$authTrack);
    }
}
