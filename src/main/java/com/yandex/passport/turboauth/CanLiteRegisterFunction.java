/*
 * Adapts TurboAuthViewModel.onCanLiteRegister to a Kotlin one-argument function, so the AuthRouter
 * built in the view model's constructor can call it as one of its callbacks. invoke casts its
 * argument to AuthTrack and returns Unit.
 */
package com.yandex.passport.turboauth;

import com.yandex.passport.flow.AuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CanLiteRegisterFunction extends FunctionReferenceImpl implements Function1 {

    public final void handle(AuthTrack p1) {
        TurboAuthViewModel.onCanLiteRegister((TurboAuthViewModel) this.receiver, p1);
    }

    @Override
    public Object invoke(Object p1) {
        handle((AuthTrack) p1);
        return Unit.INSTANCE;
    }

    public CanLiteRegisterFunction(TurboAuthViewModel TurboAuthViewModel) {
        // The view model passed here becomes the reference's receiver, which handle casts back to
        // TurboAuthViewModel. Arity 1 matches invoke's single argument.
        super(1, TurboAuthViewModel, TurboAuthViewModel.class,
                "onCanLiteRegister", "onCanLiteRegister(Lcom/yandex/passport/internal/ui/domik/AuthTrack;)V",
                0);
    }
}
