/*
 * Captures a registration track and its phone confirmation result, and builds the registration
 * result screen when call() runs. RegistrationRouter posts it from postResult and
 * postResultWithFlag, and can give the item a pop-back parent.
 */
package com.yandex.passport.flow;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.internal.ui.domik.confirmation.RegistrationResultFragment;

import java.util.concurrent.Callable;

public final class RegistrationResultFragmentCallable<V> implements Callable<Fragment> {
    public final RegTrack track;
    public final PhoneConfirmationResult result;

    public RegistrationResultFragmentCallable(RegTrack track, PhoneConfirmationResult result) {
        this.track = track;
        this.result = result;
    }

    @Override
    public final Fragment call() {
        return RegistrationResultFragment.Companion.newInstance(this.track, this.result);
    }
}
