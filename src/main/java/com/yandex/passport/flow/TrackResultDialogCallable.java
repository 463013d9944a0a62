/*
 * Captures a registration track and a phone confirmation result, and when call() runs builds the
 * neophonish auth SMS screen from them; RegistrationRouter posts it through postDialogRoute with
 * that fragment's tag.
 */
package com.yandex.passport.flow;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.ui.domik.neophonish.NeophonishAuthSmsFragment;

import java.util.concurrent.Callable;

public final class TrackResultDialogCallable<V> implements Callable<Fragment> {
    public final RegTrack track;
    public final PhoneConfirmationResult result;

    public TrackResultDialogCallable(RegTrack track, PhoneConfirmationResult result) {
        this.track = track;
        this.result = result;
    }

    @Override
    public final Fragment call() {
        return NeophonishAuthSmsFragment.Companion.newInstance(this.track, this.result);
    }
}
