/*
 * Adapts TurboAuthViewModel.onError to a Kotlin two-argument function that AuthRouter receives as
 * its error callback. invoke casts the arguments to AuthTrack and AuthError and returns Unit.
 */
package com.yandex.passport.turboauth;

import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.flow.AuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ErrorFunction extends FunctionReferenceImpl implements Function2 {

    public final void handle(AuthTrack p1, AuthError p2) {
        // onError passes only the AuthError on to DomikRouter, so the track given here does not
        // change where the error goes.
        TurboAuthViewModel.onError((TurboAuthViewModel) this.receiver, p1, p2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        handle((AuthTrack) p1, (AuthError) p2);
        return Unit.INSTANCE;
    }

    public ErrorFunction(TurboAuthViewModel TurboAuthViewModel) {
        super(2, TurboAuthViewModel, TurboAuthViewModel.class,
                "onError", "onError(Lcom/yandex/passport/internal/ui/domik/BaseTrack;Lcom/yandex/passport/internal/ui/AuthError;)V",
                0);
    }
}
