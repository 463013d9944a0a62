/*
 * Error callback given to MagicLinkSender in TurboAuthViewModel's constructor. Unlike the
 * fixed-message error lambdas, it maps the Throwable it actually receives through the view model's
 * DomikErrors to an AuthError and routes it to DomikRouter through onError.
 */
package com.yandex.passport.turboauth;

import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.flow.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SendMagicLinkErrorFunction extends Lambda implements Function2 {
    public final TurboAuthViewModel viewModel;

    public final void handle(LiteTrack track, Throwable exception) {
        TurboAuthViewModel turboAuthViewModel = this.viewModel;
        // The mapping depends on the exception's type and content, so the resulting code varies
        // with each failure.
        AuthError exceptionToErrorCode = TurboAuthViewModel.getErrors(turboAuthViewModel).exceptionToErrorCode(exception);
        TurboAuthViewModel.onError(turboAuthViewModel, track, exceptionToErrorCode);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        handle((LiteTrack) p1, (Throwable) p2);
        return Unit.INSTANCE;
    }

    public SendMagicLinkErrorFunction(TurboAuthViewModel turboAuthViewModel) {
        super(2);
        this.viewModel = turboAuthViewModel;
    }
}
