/*
 * Stateless lambda, shared through INSTANCE, that treats an already-confirmed phone during relogin
 * as an unexpected case: it logs an error and does nothing else.
 */
package com.yandex.passport.ui.domik.relogin;

import com.yandex.passport.account.Logger;
import com.yandex.passport.flow.AuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PhoneAlreadyConfirmedHandler extends Lambda implements Function1 {
    /**
     * One shared instance is enough because the lambda captures no state.
     */
    public static final PhoneAlreadyConfirmedHandler INSTANCE = new PhoneAlreadyConfirmedHandler();

    public PhoneAlreadyConfirmedHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        onPhoneAlreadyConfirmed((AuthTrack) obj);
        return Unit.INSTANCE;
    }

    public final void onPhoneAlreadyConfirmed(AuthTrack authTrack) {
        // The track is only checked for null and otherwise unused. A new Exception is built so the
        // log carries a stack trace from this point.
        Intrinsics.checkNotNullParameter(authTrack, "it");
        Logger.error(new Exception("phone already confirmed in relogin"));
    }
}
