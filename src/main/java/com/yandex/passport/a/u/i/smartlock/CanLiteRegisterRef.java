/*
 * A bound reference to a presenter operation. Invoking it with an auth track calls
 * handleLiteRegistration on the presenter stored as the reference's receiver.
 */
package com.yandex.passport.a.u.i.smartlock;

import com.yandex.passport.flow.AuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class CanLiteRegisterRef extends FunctionReferenceImpl implements Function1 {

    public final void invoke(AuthTrack authTrack) {
        // A null track fails here, before the presenter is reached.
        Intrinsics.checkNotNullParameter(authTrack, "p1");
        ((PasswordPresenterContract) this.receiver).handleLiteRegistration(authTrack);
    }

    @Override
    public Object invoke(Object arg) {
        // Casts the untyped argument and returns Unit after the call.
        invoke((AuthTrack) arg);
        return Unit.INSTANCE;
    }

    public CanLiteRegisterRef(PasswordPresenterContract passwordPresenterContract) {
        // Passes arity one, the presenter as receiver, and the owner class, name and signature
        // strings kept as the reference's metadata.
        super(1, passwordPresenterContract, PasswordPresenterContract.class, "onCanLiteRegister",
                "onCanLiteRegister(Lcom/yandex/passport/internal/ui/domik/AuthTrack;)V", 0);
    }
}
