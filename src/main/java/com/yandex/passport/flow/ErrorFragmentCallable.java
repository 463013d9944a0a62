/*
 * Defers building the password error screen: call creates a PasswordFragment from the stored track
 * and error code, passing null and false for the other two arguments, and
 * AuthScreenRouter.createErrorState wraps an instance in a sticky back-stack entry.
 */
package com.yandex.passport.flow;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.password.PasswordFragment;

import java.util.concurrent.Callable;

public final class ErrorFragmentCallable<V> implements Callable<Fragment> {
    public final AuthTrack $authTrack;
    public final AuthError $errorCode;

    public ErrorFragmentCallable(AuthTrack authTrack, AuthError authError) {
        this.$authTrack = authTrack;
        this.$errorCode = authError;
    }

    @Override
    public final Fragment call() {
        return PasswordFragment.Companion.newInstance(this.$authTrack, null, false, this.$errorCode);
    }
}
