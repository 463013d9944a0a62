/*
 * Handles a confirmed registration phone. It records the registrationPhoneConfirmed stage and then
 * posts the registration track to the presenter's registration router. The presenter is the only
 * state.
 */
package com.yandex.passport.a.u.i.smartlock;

import com.yandex.passport.analytics.AuthErrorStage;
import com.yandex.passport.flow.RegistrationRouter;
import com.yandex.passport.flow.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RegistrationPhoneConfirmedHandler extends Lambda implements Function1 {

    public final PasswordPresenterContract presenter;

    public final void invoke(RegTrack regTrack) {
        // A null track fails before anything is reported or routed.
        Intrinsics.checkNotNullParameter(regTrack, "it");
        // The stage is recorded before routing, so analytics logs the confirmation even if routing
        // moves to another screen.
        this.presenter.getStatefulReporter().onScreenSuccess(AuthErrorStage.registrationPhoneConfirmed);
        // mask 2: the boolean argument takes its default value
        RegistrationRouter.postRoute$default(this.presenter.regRouter, regTrack, false, 2, null);
    }

    @Override
    public Object invoke(Object arg) {
        // Casts the argument to RegTrack and returns Unit.
        invoke((RegTrack) arg);
        return Unit.INSTANCE;
    }

    public RegistrationPhoneConfirmedHandler(PasswordPresenterContract passwordPresenterContract) {
        super(1);
        this.presenter = passwordPresenterContract;
    }
}
