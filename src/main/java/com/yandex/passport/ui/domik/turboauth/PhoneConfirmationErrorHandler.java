/*
 * One-argument callback given to the phonish AuthorizeAction for the case where phone confirmation
 * is requested during turbo auth. Here that request is treated as an error and does not lead to
 * any route. An IllegalStateException is turned into an AuthError by the view model's error mapper
 * and posted to the error event, and the track is only null-checked.
 */
package com.yandex.passport.ui.domik.turboauth;

import com.yandex.passport.flow.DomikErrors;
import com.yandex.passport.flow.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PhoneConfirmationErrorHandler extends Lambda implements Function1 {
    public final TurboAuthViewModel viewModel;

    @Override
    public Object invoke(Object it) {
        onPhoneConfirmationRequired((RegTrack) it);
        return Unit.INSTANCE;
    }

    public final void onPhoneConfirmationRequired(RegTrack track) {
        Intrinsics.checkNotNullParameter(track, "it");

        DomikErrors errors = TurboAuthViewModel.getErrors(this.viewModel);
        this.viewModel.getErrorCodeEvent().postValue(errors.toAuthError(new IllegalStateException("onPhoneConfirmationRequired in turboAuth")));
    }

    public PhoneConfirmationErrorHandler(TurboAuthViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
