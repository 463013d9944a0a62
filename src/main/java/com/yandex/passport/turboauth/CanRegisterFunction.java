/*
 * Adapts TurboAuthViewModel.onCanRegister to a Kotlin one-argument function that is handed to
 * AuthRouter in the view model's constructor. invoke casts its argument to AuthTrack and returns
 * Unit.
 */
package com.yandex.passport.turboauth;

import com.yandex.passport.flow.AuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CanRegisterFunction extends FunctionReferenceImpl implements Function1 {

    public final void handle(AuthTrack p1) {
        TurboAuthViewModel.onCanRegister((TurboAuthViewModel) this.receiver, p1);
    }

    @Override
    public Object invoke(Object p1) {
        handle((AuthTrack) p1);
        return Unit.INSTANCE;
    }

    public CanRegisterFunction(TurboAuthViewModel TurboAuthViewModel) {
        // The receiver stored here is what handle casts back to TurboAuthViewModel. Arity 1
        // matches invoke.
        super(1, TurboAuthViewModel, TurboAuthViewModel.class,
                "onCanRegister", "onCanRegister(Lcom/yandex/passport/internal/ui/domik/AuthTrack;)V",
                0);
    }
}
