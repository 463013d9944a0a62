/*
 * Callable that holds a RegTrack captured at construction and builds a ChoosePasswordFragment for
 * it on each call. DomikFlowViewModel wraps it in a BackStackItem, so the fragment is built only
 * when call runs.
 */
package com.yandex.passport.ui.domik.routing;

import androidx.fragment.app.Fragment;

import com.yandex.passport.ui.domik.social.password.ChoosePasswordFragment;

import java.util.concurrent.Callable;
import com.yandex.passport.flow.RegTrack;

public final class ChoosePasswordFragmentFactory<V> implements Callable<Fragment> {
    public final RegTrack $track;

    @Override
    public final Fragment call() {
        return ChoosePasswordFragment.Companion.newInstance(this.$track);
    }

    public ChoosePasswordFragmentFactory(RegTrack track) {
        this.$track = track;
    }
}
