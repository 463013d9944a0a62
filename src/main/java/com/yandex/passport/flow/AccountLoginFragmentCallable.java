/*
 * Defers building the choose password screen for a registration track until call() runs, so a back
 * stack item can hold it and create the fragment later.
 */
package com.yandex.passport.flow;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.ui.domik.choosepassword.ChoosePasswordFragment;

import java.util.concurrent.Callable;

public final class AccountLoginFragmentCallable<V> implements Callable<Fragment> {
    public final RegTrack track;

    public AccountLoginFragmentCallable(RegTrack track) {
        this.track = track;
    }

    @Override
    public final Fragment call() {
        return ChoosePasswordFragment.Companion.create(this.track);
    }
}
