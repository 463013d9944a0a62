package com.yandex.passport.flow;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.a.u.i.smartlock.IdentifierFragment;

import java.util.concurrent.Callable;

/**
 * Lazily creates the identifier screen, passing the captured track and auth error through as
 * given.
 */
public final class AuthTrackFragmentCallable<V> implements Callable<Fragment> {
    public final AuthTrack track;
    public final AuthError error;

    public AuthTrackFragmentCallable(AuthTrack track, AuthError error) {
        this.track = track;
        this.error = error;
    }

    @Override
    public final Fragment call() {
        return IdentifierFragment.newInstance(this.track, this.error);
    }
}
