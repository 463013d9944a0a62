/*
 * A bound reference whose receiver is the presenter. Invoking it with an auth track calls
 * onSocialAuth on that presenter.
 */
package com.yandex.passport.a.u.i.smartlock;

import com.yandex.passport.flow.AuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class SocialAuthRef extends FunctionReferenceImpl implements Function1 {

    public final void invoke(AuthTrack authTrack) {
        // A null track fails here with an exception naming "p1".
        Intrinsics.checkNotNullParameter(authTrack, "p1");
        ((PasswordPresenterContract) this.receiver).onSocialAuth(authTrack);
    }

    @Override
    public Object invoke(Object arg) {
        // Casts the untyped argument to AuthTrack and returns Unit.
        invoke((AuthTrack) arg);
        return Unit.INSTANCE;
    }

    public SocialAuthRef(PasswordPresenterContract passwordPresenterContract) {
        // Arity one, with the presenter as receiver and the name and signature strings kept as
        // metadata.
        super(1, passwordPresenterContract, PasswordPresenterContract.class, "onSocialAuth", "onSocialAuth(Lcom/yandex/passport/internal/ui/domik/AuthTrack;)V", 0);
    }
}
