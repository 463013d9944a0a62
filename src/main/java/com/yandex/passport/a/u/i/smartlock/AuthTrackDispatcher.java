/*
 * A one-argument function that hands an auth track to the presenter's magic link sender for
 * authorization. It has no state beyond the presenter given at construction.
 */
package com.yandex.passport.a.u.i.smartlock;

import com.yandex.passport.flow.AuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AuthTrackDispatcher extends Lambda implements Function1 {

    public final PasswordPresenterContract presenter;

    public final void invoke(AuthTrack authTrack) {
        // Fails fast with an exception naming "track" when given null.
        Intrinsics.checkNotNullParameter(authTrack, "track");
        this.presenter.magicLinkSender.authorize(authTrack);
    }

    @Override
    public Object invoke(Object arg) {
        // Untyped entry point; returns Unit because the typed call returns nothing.
        invoke((AuthTrack) arg);
        return Unit.INSTANCE;
    }

    public AuthTrackDispatcher(PasswordPresenterContract passwordPresenterContract) {
        super(1);
        this.presenter = passwordPresenterContract;
    }
}
