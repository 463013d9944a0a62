package com.yandex.passport.flow;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.a.u.i.smartlock.IdentifierFragment;
import com.yandex.passport.domik.totp.TotpFragment;

import java.util.concurrent.Callable;

/**
 * Lazily creates the identifier screen, passing the captured track and auth error through as
 * given, or, built with the track alone, the TOTP screen of the track.
 */
public final class AuthTrackFragmentCallable<V> implements Callable<Fragment> {
    public final AuthTrack track;
    public final AuthError error;
    public final boolean totp;

    public AuthTrackFragmentCallable(AuthTrack track, AuthError error) {
        this.track = track;
        this.error = error;
        this.totp = false;
    }

    public AuthTrackFragmentCallable(AuthTrack authTrack) {
        this.track = authTrack;
        this.error = null;
        this.totp = true;
    }

    @Override
    public final Fragment call() {
        if (this.totp) {
            return TotpFragment.newInstance(this.track);
        }
        return IdentifierFragment.newInstance(this.track, this.error);
    }
}
