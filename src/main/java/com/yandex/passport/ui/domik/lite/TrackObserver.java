/*
 * Observes authTrackLiveData on the lite registration screen; each non-null AuthTrack passes
 * through onTrackChanged to showAccountNotFound, which posts the account-not-found error whatever
 * the track contains.
 */
package com.yandex.passport.ui.domik.lite;

import com.yandex.passport.flow.AuthTrack;
import com.yandex.passport.authbytrack.observe.EventObserver;

import kotlin.jvm.internal.Intrinsics;

public final class TrackObserver<T> implements EventObserver<AuthTrack> {
    public final LiteRegistrationFragment fragment;

    @Override
    public final void onChanged(AuthTrack authTrack) {
        Intrinsics.checkNotNullParameter(authTrack, "it");
        LiteRegistrationFragment.onTrackChanged(this.fragment, authTrack);
    }

    public TrackObserver(LiteRegistrationFragment liteRegistrationFragment) {
        this.fragment = liteRegistrationFragment;
    }
}
