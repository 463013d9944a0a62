/*
 * A one-argument function that asks the presenter's registration processor to request an SMS for
 * the given auth track. It passes null as the second argument and true as the third.
 */
package com.yandex.passport.a.u.i.smartlock;

import com.yandex.passport.flow.AuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoginTrackHandler extends Lambda implements Function1 {

    public final PasswordPresenterContract presenter;

    public final void invoke(AuthTrack authTrack) {
        // Fails with an exception naming "track" when given null.
        Intrinsics.checkNotNullParameter(authTrack, "track");
        this.presenter.registrationProcessor.requestSms(authTrack, null, true);
    }

    @Override
    public Object invoke(Object arg) {
        // Untyped entry point; returns Unit after the call.
        invoke((AuthTrack) arg);
        return Unit.INSTANCE;
    }

    public LoginTrackHandler(PasswordPresenterContract passwordPresenterContract) {
        super(1);
        this.presenter = passwordPresenterContract;
    }
}
