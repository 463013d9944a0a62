/*
 * A bound reference whose receiver is the presenter. Invoking it with an auth track calls
 * postAuthTrack on that presenter.
 */
package com.yandex.passport.a.u.i.smartlock;

import com.yandex.passport.flow.AuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class CanRegisterRef extends FunctionReferenceImpl implements Function1 {

    public final void invoke(AuthTrack authTrack) {
        // A null track fails here with an exception naming "p1".
        Intrinsics.checkNotNullParameter(authTrack, "p1");
        ((PasswordPresenterContract) this.receiver).postAuthTrack(authTrack);
    }

    @Override
    public Object invoke(Object arg) {
        // Untyped entry point; a non-AuthTrack argument fails at the cast.
        invoke((AuthTrack) arg);
        return Unit.INSTANCE;
    }

    public CanRegisterRef(PasswordPresenterContract passwordPresenterContract) {
        // Arity one, with the presenter as receiver and the name and signature strings stored as
        // metadata.
        super(1, passwordPresenterContract, PasswordPresenterContract.class, "onCanRegister", "onCanRegister(Lcom/yandex/passport/internal/ui/domik/AuthTrack;)V", 0);
    }
}
