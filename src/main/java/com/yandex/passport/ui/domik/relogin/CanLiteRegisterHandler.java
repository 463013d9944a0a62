/*
 * Kotlin function reference of arity one bound to an AuthViewModel. Invoking it with an AuthTrack
 * forwards to that view model's onLiteRegistration and returns Unit.
 */
package com.yandex.passport.ui.domik.relogin;

import com.yandex.passport.flow.AuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class CanLiteRegisterHandler extends FunctionReferenceImpl implements Function1 {
    /**
     * FunctionReferenceImpl keeps the arity, receiver, owner class, name and signature to describe
     * the reference. Only the receiver is used when it is called.
     */
    public CanLiteRegisterHandler(AuthViewModel authViewModel) {
        super(1, authViewModel, AuthViewModel.class, "onCanLiteRegister", "onCanLiteRegister(Lcom/yandex/passport/internal/ui/domik/AuthTrack;)V", 0);
    }

    /**
     * Unchecked cast: an argument that is not an AuthTrack throws ClassCastException before the
     * view model is reached.
     */
    @Override
    public Object invoke(Object obj) {
        onCanLiteRegister((AuthTrack) obj);
        return Unit.INSTANCE;
    }

    public final void onCanLiteRegister(AuthTrack authTrack) {
        // Throws if the track is null, naming the parameter p1 in the message.
        Intrinsics.checkNotNullParameter(authTrack, "p1");
        ((AuthViewModel) this.receiver).onLiteRegistration(authTrack);
    }
}
