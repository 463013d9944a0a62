/*
 * A two-argument bound reference that forwards an auth track and its AuthError to the presenter's
 * handleAuthError. The presenter is the receiver supplied at construction, and both arguments are
 * checked for null before the call.
 */
package com.yandex.passport.a.u.i.smartlock;

import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.flow.AuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorRef extends FunctionReferenceImpl implements Function2 {

    public final void invoke(AuthTrack authTrack, AuthError eventError) {
        // Either argument being null stops the call with an exception naming "p1" or "p2".
        Intrinsics.checkNotNullParameter(authTrack, "p1");
        Intrinsics.checkNotNullParameter(eventError, "p2");
        ((PasswordPresenterContract) this.receiver).handleAuthError(authTrack, eventError);
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        // Both untyped arguments are cast in order, track first, then error; swapping them fails
        // at the first cast.
        invoke((AuthTrack) arg1, (AuthError) arg2);
        return Unit.INSTANCE;
    }

    public ErrorRef(PasswordPresenterContract passwordPresenterContract) {
        // Arity two, with the presenter as receiver and the name and signature kept as the
        // reference's metadata.
        super(2, passwordPresenterContract, PasswordPresenterContract.class, "onError",
                "onError(Lcom/yandex/passport/internal/ui/domik/AuthTrack;Lcom/yandex/passport/internal/ui/AuthError;)V",
                0);
    }
}
