/*
 * Lazily builds the choose login screen for a registration track; RegistrationRouter uses it for
 * its track and restore routes.
 */
package com.yandex.passport.flow;

import androidx.fragment.app.Fragment;

import com.yandex.passport.ui.domik.login.ChooseLoginFragment;

import java.util.concurrent.Callable;

public final class TrackFragmentCallable<V> implements Callable<Fragment> {
    public final RegTrack track;

    public TrackFragmentCallable(RegTrack track) {
        this.track = track;
    }

    @Override
    public final Fragment call() {
        return ChooseLoginFragment.Companion.create(this.track);
    }
}
