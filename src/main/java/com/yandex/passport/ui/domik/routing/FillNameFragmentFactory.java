/*
 * Callable that holds a RegTrack and builds a SocialRegUsernameFragment for it on each call.
 * DomikFlowViewModel uses it for the name-entry item shown when a first or last name is empty.
 */
package com.yandex.passport.ui.domik.routing;

import androidx.fragment.app.Fragment;

import com.yandex.passport.impl.ui.domik.routing.username.SocialRegUsernameFragment;

import java.util.concurrent.Callable;
import com.yandex.passport.flow.RegTrack;

public final class FillNameFragmentFactory<V> implements Callable<Fragment> {
    public final RegTrack $track;

    @Override
    public final Fragment call() {
        return SocialRegUsernameFragment.newInstance(this.$track);
    }

    public FillNameFragmentFactory(RegTrack track) {
        this.$track = track;
    }
}
