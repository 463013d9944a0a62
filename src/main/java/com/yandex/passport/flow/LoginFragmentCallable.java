package com.yandex.passport.flow;

import androidx.fragment.app.Fragment;

import com.yandex.passport.password.PasswordFragment;
import com.yandex.passport.ui.domik.lite.LiteMessageSentFragment;

import java.util.concurrent.Callable;

/**
 * Lazily creates the lite message sent screen for the captured LiteTrack, or, built with an
 * AuthTrack, the login password screen with the relogin flag and no error.
 */
public final class LoginFragmentCallable<V> implements Callable<Fragment> {
    public final LiteTrack track;
    public final AuthTrack authTrack;
    public final boolean relogin;

    public LoginFragmentCallable(LiteTrack track) {
        this.track = track;
        this.authTrack = null;
        this.relogin = false;
    }

    public LoginFragmentCallable(AuthTrack authTrack, boolean relogin) {
        this.track = null;
        this.authTrack = authTrack;
        this.relogin = relogin;
    }

    @Override
    public final Fragment call() {
        if (this.track != null) {
            return LiteMessageSentFragment.companion.newInstance(this.track);
        }
        return PasswordFragment.Companion.newInstance(this.authTrack, null, this.relogin, null);
    }
}
