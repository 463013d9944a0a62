/*
 * Two-argument function reference bound to an AuthViewModel that passes an AuthTrack and an
 * AuthError on to showAuthError, the same method ReloginFragment calls for a state error.
 */
package com.yandex.passport.ui.domik.relogin;

import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.flow.AuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorHandler extends FunctionReferenceImpl implements Function2 {
    public ErrorHandler(AuthViewModel authViewModel) {
        super(2, authViewModel, AuthViewModel.class, "onError", "onError(Lcom/yandex/passport/internal/ui/domik/AuthTrack;Lcom/yandex/passport/internal/ui/AuthError;)V", 0);
    }

    /**
     * Argument order matters: the first must be the track and the second the error. Swapping them
     * throws ClassCastException.
     */
    @Override
    public Object invoke(Object obj, Object obj2) {
        onError((AuthTrack) obj, (AuthError) obj2);
        return Unit.INSTANCE;
    }

    public final void onError(AuthTrack authTrack, AuthError authError) {
        // Both parameters are checked in order, so a null track is reported as p1 even when the
        // error is also null.
        Intrinsics.checkNotNullParameter(authTrack, "p1");
        Intrinsics.checkNotNullParameter(authError, "p2");
        ((AuthViewModel) this.receiver).showAuthError(authTrack, authError);
    }
}
