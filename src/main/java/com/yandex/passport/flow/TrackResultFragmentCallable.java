/*
 * Captures an auth track and a phone confirmation result, and builds the auth by SMS screen from
 * them when call() runs, so a back stack item can defer creating the fragment.
 */
package com.yandex.passport.flow;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.ui.domik.authbysms.AuthBySmsFragment;

import java.util.concurrent.Callable;

public final class TrackResultFragmentCallable<V> implements Callable<Fragment> {
    public final AuthTrack track;
    public final PhoneConfirmationResult result;

    public TrackResultFragmentCallable(AuthTrack track, PhoneConfirmationResult result) {
        this.track = track;
        this.result = result;
    }

    @Override
    public final Fragment call() {
        return AuthBySmsFragment.Companion.newInstance(this.track, this.result);
    }
}
