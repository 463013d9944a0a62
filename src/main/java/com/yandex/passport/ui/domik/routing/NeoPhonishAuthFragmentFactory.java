/*
 * Callable that holds a RegTrack and builds a NeoPhonishAuthFragment for it on each call.
 * DomikFlowViewModel uses it when chooseScreen skips the login screen and the track does not
 * prefer phonish auth.
 */
package com.yandex.passport.ui.domik.routing;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.ui.domik.social.neophonish.NeoPhonishAuthFragment;

import java.util.concurrent.Callable;
import com.yandex.passport.flow.RegTrack;

public final class NeoPhonishAuthFragmentFactory<V> implements Callable<Fragment> {
    public final RegTrack $track;

    @Override
    public final Fragment call() {
        return NeoPhonishAuthFragment.Companion.newInstance(this.$track);
    }

    public NeoPhonishAuthFragmentFactory(RegTrack track) {
        this.$track = track;
    }
}
