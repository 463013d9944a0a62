/*
 * Supplies the registration screen on demand: each call builds a new RegistrationFragment for the
 * track held since construction.
 */
package com.yandex.passport.flow;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.ui.domik.registration.RegistrationFragment;

import java.util.concurrent.Callable;

/**
 * The phone screen that starts a registration on the track.
 */
public final class RegistrationFragmentFactory implements Callable<Fragment> {
    /**
     * Handed to the fragment as is on every call, so all fragments from one factory share this one
     * track.
     */
    public final RegTrack track;

    public RegistrationFragmentFactory(RegTrack track) {
        this.track = track;
    }

    @Override
    public Fragment call() {
        return RegistrationFragment.newInstance(track);
    }
}
