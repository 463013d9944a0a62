/*
 * Callable that holds a RegTrack and a PhoneConfirmationResult, both captured at construction.
 * Each call builds a SocialRegSmsCodeFragment from both. DomikFlowViewModel wraps it in the
 * dialog-transition item that showPhoneConfirmationResult posts, so the fragment is built only
 * when call runs.
 */
package com.yandex.passport.ui.domik.routing;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.impl.ui.domik.routing.smscode.SocialRegSmsCodeFragment;

import java.util.concurrent.Callable;
import com.yandex.passport.flow.RegTrack;

public final class PhoneConfirmationResultFragmentFactory<V> implements Callable<Fragment> {
    public final RegTrack $track;
    public final PhoneConfirmationResult $result;

    @Override
    public final Fragment call() {
        return SocialRegSmsCodeFragment.newInstance(this.$track, this.$result);
    }

    public PhoneConfirmationResultFragmentFactory(RegTrack track, PhoneConfirmationResult result) {
        this.$track = track;
        this.$result = result;
    }
}
