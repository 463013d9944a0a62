/*
 * Adapts TurboAuthViewModel.showPassword to a one-argument function for AuthRouter. The view model
 * then reports the password stage, shows the track through AuthScreenRouter and sets progress to
 * false.
 */
package com.yandex.passport.turboauth;

import com.yandex.passport.flow.AuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ShowPasswordFunction extends FunctionReferenceImpl implements Function1 {

    public final void handle(AuthTrack p1) {
        TurboAuthViewModel.showPassword((TurboAuthViewModel) this.receiver, p1);
    }

    @Override
    public Object invoke(Object p1) {
        handle((AuthTrack) p1);
        return Unit.INSTANCE;
    }

    public ShowPasswordFunction(TurboAuthViewModel TurboAuthViewModel) {
        // The receiver here is the view model whose showPassword handle calls.
        super(1, TurboAuthViewModel, TurboAuthViewModel.class,
                "showPassword", "showPassword(Lcom/yandex/passport/internal/ui/domik/AuthTrack;)V",
                0);
    }
}
