/*
 * Callback given to the registration PhoneController in TurboAuthViewModel's constructor, and any
 * call to it counts as a failure. A RuntimeException with a fixed message is mapped through the
 * view model's DomikErrors to an AuthError and sent to DomikRouter through onError.
 */
package com.yandex.passport.turboauth;

import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.flow.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PhoneConfirmedFunction extends Lambda implements Function1 {
    public final TurboAuthViewModel viewModel;

    public final void handle(RegTrack it) {
        TurboAuthViewModel turboAuthViewModel = this.viewModel;
        AuthError exceptionToErrorCode = TurboAuthViewModel.getErrors(turboAuthViewModel)
        .exceptionToErrorCode(new RuntimeException("onPhoneConfirmed in TurboAuthViewModel"));
        // The RegTrack is accepted where onError takes a BaseAuthTrack, and onError forwards only
        // the error.
        TurboAuthViewModel.onError(turboAuthViewModel, it, exceptionToErrorCode);
    }

    @Override
    public Object invoke(Object p1) {
        handle((RegTrack) p1);
        return Unit.INSTANCE;
    }

    public PhoneConfirmedFunction(TurboAuthViewModel turboAuthViewModel) {
        super(1);
        this.viewModel = turboAuthViewModel;
    }
}
