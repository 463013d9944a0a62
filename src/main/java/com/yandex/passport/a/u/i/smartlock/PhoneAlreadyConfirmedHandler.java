/*
 * A stateless one-argument handler shared through a single INSTANCE. Given an auth track, it only
 * logs an exception saying the phone was already confirmed. It does not throw, and it does not use
 * the track.
 */
package com.yandex.passport.a.u.i.smartlock;

import com.yandex.passport.account.Logger;
import com.yandex.passport.flow.AuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PhoneAlreadyConfirmedHandler extends Lambda implements Function1 {
    /**
     * The class keeps no state, so one shared instance serves every caller.
     */
    public static final PhoneAlreadyConfirmedHandler INSTANCE = new PhoneAlreadyConfirmedHandler();

    public final void invoke(AuthTrack authTrack) {
        Intrinsics.checkNotNullParameter(authTrack, "it");
        // The exception is created only to be logged, so the caller continues normally afterwards.
        Logger.log(new Exception("phone already confirmed in identifier"));
    }

    @Override
    public Object invoke(Object arg) {
        // Casts the argument to AuthTrack and returns Unit.
        invoke((AuthTrack) arg);
        return Unit.INSTANCE;
    }

    public PhoneAlreadyConfirmedHandler() {
        super(1);
    }
}
