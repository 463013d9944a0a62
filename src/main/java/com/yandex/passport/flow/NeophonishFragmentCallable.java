/*
 * Lazily builds the password creation screen for a registration track through the fragment's
 * FACTORY; RegistrationRouter uses it for neophonish tracks when login creation is off.
 */
package com.yandex.passport.flow;

import androidx.fragment.app.Fragment;

import com.yandex.passport.ui.domik.registration2.PasswordCreationFragment;

import java.util.concurrent.Callable;

public final class NeophonishFragmentCallable<V> implements Callable<Fragment> {
    public final RegTrack track;

    public NeophonishFragmentCallable(RegTrack track) {
        this.track = track;
    }

    @Override
    public final Fragment call() {
        return PasswordCreationFragment.FACTORY.newInstance(this.track);
    }
}
