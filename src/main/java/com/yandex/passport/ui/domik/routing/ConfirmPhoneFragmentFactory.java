/*
 * Callable that holds a RegTrack and builds a SocialRegPhoneFragment for it on each call.
 * DomikFlowViewModel uses it for the confirm-phone back-stack item, so the fragment is built only
 * when call runs.
 */
package com.yandex.passport.ui.domik.routing;

import androidx.fragment.app.Fragment;

import com.yandex.passport.ui.domik.social.phone.SocialRegPhoneFragment;

import java.util.concurrent.Callable;
import com.yandex.passport.flow.RegTrack;

public final class ConfirmPhoneFragmentFactory<V> implements Callable<Fragment> {
    public final RegTrack $track;

    @Override
    public final Fragment call() {
        return SocialRegPhoneFragment.newInstance(this.$track);
    }

    public ConfirmPhoneFragmentFactory(RegTrack track) {
        this.$track = track;
    }
}
