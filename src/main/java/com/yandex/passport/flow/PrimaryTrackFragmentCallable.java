/*
 * Lazily builds the personal info screen for a registration track; RegistrationRouter uses it as
 * its default route in postRoute and postDefaultRoute.
 */
package com.yandex.passport.flow;

import androidx.fragment.app.Fragment;

import com.yandex.passport.ui.domik.callbacks.PersonalInfoFragment;

import java.util.concurrent.Callable;

public final class PrimaryTrackFragmentCallable<V> implements Callable<Fragment> {
    public final RegTrack track;

    public PrimaryTrackFragmentCallable(RegTrack track) {
        this.track = track;
    }

    @Override
    public final Fragment call() {
        return PersonalInfoFragment.newInstance(this.track);
    }
}
