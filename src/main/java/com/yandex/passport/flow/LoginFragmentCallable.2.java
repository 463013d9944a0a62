package com.yandex.passport.flow;

import androidx.fragment.app.Fragment;

import com.yandex.passport.password.PasswordFragment;

import java.util.concurrent.Callable;

/**
 * Creates the login password fragment lazily, when navigation asks for it, with the relogin flag
 * and no error.
 */
public final class LoginFragmentCallable<V> implements Callable<Fragment> {
    public final AuthTrack $authTrack;
    public final boolean $relogin;

    public LoginFragmentCallable(AuthTrack authTrack, boolean relogin) {
        this.$authTrack = authTrack;
        this.$relogin = relogin;
    }

    @Override
    public final Fragment call() {
        return PasswordFragment.Companion.newInstance(this.$authTrack, null, this.$relogin, null);
    }
}
