/*
 * Handles a successful cookie-based login. It shows progress, records the authSuccessByCookie
 * stage, and finishes the track with a result built from the given account and the PASSWORD login
 * action. The presenter is the only state, fixed at construction.
 */
package com.yandex.passport.a.u.i.smartlock;

import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.analytics.AuthOutcomeStage;
import com.yandex.passport.flow.AuthTrack;
import com.yandex.passport.flow.DomikResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AuthSuccessByCookieAction extends Lambda implements Function2 {

    public final PasswordPresenterContract presenter;

    public final void invoke(AuthTrack authTrack, MasterAccount masterAccount) {
        // Only the account is null-checked; the track is passed on to the router unchecked.
        Intrinsics.checkNotNullParameter(masterAccount, "masterAccount");
        // Progress is posted before the router finishes the track, so the screen stays busy while
        // the track finishes.
        this.presenter.getProgress().postValue(Boolean.TRUE);
        this.presenter.getStatefulReporter().onScreenSuccess(AuthOutcomeStage.authSuccessByCookie);
        this.presenter.domikRouter.finishAuthTrackWith(authTrack, DomikResult.DomikResultFactory.createDomikResult(masterAccount, null, PassportLoginAction.PASSWORD, null, 8, null), false);
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        // Untyped entry point; arguments of other types fail at these casts with a
        // ClassCastException.
        invoke((AuthTrack) arg1, (MasterAccount) arg2);
        return Unit.INSTANCE;
    }

    public AuthSuccessByCookieAction(PasswordPresenterContract passwordPresenterContract) {
        // Declares the function's arity as two.
        super(2);
        this.presenter = passwordPresenterContract;
    }
}
