/*
 * Callable that holds a RegTrack and builds a SocialRegCredentialsFragment for it on each call.
 * DomikFlowViewModel uses it for the login screen, which chooseScreen picks when the experiment is
 * off and the track has no login.
 */
package com.yandex.passport.ui.domik.routing;

import androidx.fragment.app.Fragment;

import com.yandex.passport.ui.domik.social.credentials.SocialRegCredentialsFragment;

import java.util.concurrent.Callable;
import com.yandex.passport.flow.RegTrack;

public final class RegistrationStartFragmentFactory<V> implements Callable<Fragment> {
    public final RegTrack $track;

    @Override
    public final Fragment call() {
        return SocialRegCredentialsFragment.newInstance(this.$track);
    }

    public RegistrationStartFragmentFactory(RegTrack track) {
        this.$track = track;
    }
}
