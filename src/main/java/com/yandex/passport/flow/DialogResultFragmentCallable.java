/*
 * Captures a registration track and a phone confirmation result, and when call() runs builds the
 * SMS code screen from them; RegistrationRouter wraps it in a back stack item that uses the dialog
 * transition.
 */
package com.yandex.passport.flow;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.ui.domik.turboauth.SmsFragment;

import java.util.concurrent.Callable;

public final class DialogResultFragmentCallable<V> implements Callable<Fragment> {
    public final RegTrack track;
    public final PhoneConfirmationResult result;

    public DialogResultFragmentCallable(RegTrack track, PhoneConfirmationResult result) {
        this.track = track;
        this.result = result;
    }

    @Override
    public final Fragment call() {
        return SmsFragment.Companion.newInstance(this.track, this.result);
    }
}
