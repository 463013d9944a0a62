/*
 * Lazily builds the password screen for an auth track, passing the captured auth error through,
 * with null and false as the second and third arguments.
 */
package com.yandex.passport.flow;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.password.PasswordFragment;

import java.util.concurrent.Callable;

public final class RestoreFragmentCallable<V> implements Callable<Fragment> {
    public final AuthTrack track;
    public final AuthError error;

    public RestoreFragmentCallable(AuthTrack track, AuthError error) {
        this.track = track;
        this.error = error;
    }

    @Override
    public final Fragment call() {
        return PasswordFragment.Companion.newInstance(this.track, null, false, this.error);
    }
}
