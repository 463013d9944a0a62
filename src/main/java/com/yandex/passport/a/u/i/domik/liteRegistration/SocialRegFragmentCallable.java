/*
 * Defers creation of the lite-registration SMS screen: ProfileViewModel.postResult wraps it in a
 * BackStackItem, and calling it builds a LiteRegSmsFragment from the captured track and phone
 * confirmation result, both passed on exactly as given.
 */
package com.yandex.passport.a.u.i.domik.liteRegistration;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.flow.LiteTrack;
import com.yandex.passport.ui.domik.liteRegSms.LiteRegSmsFragment;

import java.util.concurrent.Callable;

public final class SocialRegFragmentCallable<V> implements Callable<Fragment> {
    public final LiteTrack track;
    public final PhoneConfirmationResult result;

    @Override // java.util.concurrent.Callable
    public final Fragment call() {
        return LiteRegSmsFragment.Companion.newInstance(this.track, this.result);
    }

    public SocialRegFragmentCallable(LiteTrack liteTrack, PhoneConfirmationResult phoneConfirmationResult) {
        this.track = liteTrack;
        this.result = phoneConfirmationResult;
    }
}
