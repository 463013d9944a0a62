/*
 * A one-argument function that asks the presenter's neophonish processor to request an SMS for a
 * registration track. It passes null and false as the other arguments.
 */
package com.yandex.passport.a.u.i.smartlock;

import com.yandex.passport.flow.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RegTrackHandler extends Lambda implements Function1 {

    public final PasswordPresenterContract presenter;

    public final void invoke(RegTrack regTrack) {
        // Fails with an exception naming "track" when given null.
        Intrinsics.checkNotNullParameter(regTrack, "track");
        this.presenter.neophonishProcessor.requestSms(regTrack, null, false);
    }

    @Override
    public Object invoke(Object arg) {
        // Casts to RegTrack and returns Unit.
        invoke((RegTrack) arg);
        return Unit.INSTANCE;
    }

    public RegTrackHandler(PasswordPresenterContract passwordPresenterContract) {
        super(1);
        this.presenter = passwordPresenterContract;
    }
}
