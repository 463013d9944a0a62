/*
 * Lambda handed to AuthRouter that turns the track it receives into an error. It maps a
 * RuntimeException with a fixed message through the view model's DomikErrors to an AuthError, then
 * routes that error to DomikRouter through onError.
 */
package com.yandex.passport.turboauth;

import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.flow.AuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class InstantPasswordErrorFunction extends Lambda implements Function1 {
    public final TurboAuthViewModel viewModel;

    public final void handle(AuthTrack it) {
        TurboAuthViewModel turboAuthViewModel = this.viewModel;
        // The exception is not thrown. It is built only so that exceptionToErrorCode can map it to
        // an AuthError.
        AuthError exceptionToErrorCode = TurboAuthViewModel.getErrors(turboAuthViewModel)
        .exceptionToErrorCode(new RuntimeException("instant auth by a password not possible"));
        TurboAuthViewModel.onError(turboAuthViewModel, it, exceptionToErrorCode);
    }

    @Override
    public Object invoke(Object p1) {
        handle((AuthTrack) p1);
        return Unit.INSTANCE;
    }

    public InstantPasswordErrorFunction(TurboAuthViewModel TurboAuthViewModel) {
        super(1);
        this.viewModel = TurboAuthViewModel;
    }
}
