/*
 * Function reference of arity one that, given an AuthTrack, calls onPasswordRequested on the
 * AuthViewModel held as its receiver.
 */
package com.yandex.passport.ui.domik.relogin;

import com.yandex.passport.flow.AuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ShowPasswordHandler extends FunctionReferenceImpl implements Function1 {
    /**
     * Stores the view model as the receiver that showPassword later casts back and calls.
     */
    public ShowPasswordHandler(AuthViewModel authViewModel) {
        super(1, authViewModel, AuthViewModel.class, "showPassword", "showPassword(Lcom/yandex/passport/internal/ui/domik/AuthTrack;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        showPassword((AuthTrack) obj);
        return Unit.INSTANCE;
    }

    public final void showPassword(AuthTrack authTrack) {
        // Checks the track for null, naming it p1, before delegating.
        Intrinsics.checkNotNullParameter(authTrack, "p1");
        ((AuthViewModel) this.receiver).onPasswordRequested(authTrack);
    }
}
