/*
 * Lambda handed to AuthRouter that asks the view model's auth PhoneController to send an SMS for
 * an AuthTrack. The controller reports back through SmsCodeAuthSuccessFunction or
 * PhoneAlreadyConfirmedFunction, as wired in TurboAuthViewModel's constructor.
 */
package com.yandex.passport.turboauth;

import com.yandex.passport.flow.AuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class InstantAuthFunction extends Lambda implements Function1 {
    public final TurboAuthViewModel viewModel;

    public final void handle(AuthTrack track) {
        // The third argument is true here, while SmsCodeSendFunction passes false to the
        // registration controller.
        TurboAuthViewModel.getAuthSmsController(this.viewModel).requestSms(track, null, true);
    }

    @Override
    public Object invoke(Object p1) {
        handle((AuthTrack) p1);
        return Unit.INSTANCE;
    }

    public InstantAuthFunction(TurboAuthViewModel TurboAuthViewModel) {
        super(1);
        this.viewModel = TurboAuthViewModel;
    }
}
