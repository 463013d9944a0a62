/*
 * Stateless callback for the auth PhoneController that logs an exception and ignores the track.
 * Because it holds no view model, one shared INSTANCE serves every caller.
 */
package com.yandex.passport.turboauth;

import com.yandex.passport.account.Logger;
import com.yandex.passport.flow.AuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PhoneAlreadyConfirmedFunction extends Lambda implements Function1 {

    public final void handle(AuthTrack it) {
        Logger.logError(new Exception("phone already confirmed in turboauth"));
    }

    @Override
    public Object invoke(Object p1) {
        handle((AuthTrack) p1);
        return Unit.INSTANCE;
    }

    public PhoneAlreadyConfirmedFunction() {
        super(1);
    }

    /**
     * TurboAuthViewModel's constructor passes this instance instead of creating a new callback.
     */
    public static final PhoneAlreadyConfirmedFunction INSTANCE = new PhoneAlreadyConfirmedFunction();
}
