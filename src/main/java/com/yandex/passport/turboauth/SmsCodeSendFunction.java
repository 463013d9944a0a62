/*
 * Lambda handed to AuthRouter that starts SMS confirmation for registration. It asks the
 * registration PhoneController to send an SMS for the RegTrack after applying
 * withConfirmMethod(BY_SMS) and withOrigin(TURBO_AUTH_AUTH).
 */
package com.yandex.passport.turboauth;

import com.yandex.passport.auth.model.PhoneConfirmationMethod;
import com.yandex.passport.flow.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SmsCodeSendFunction extends Lambda implements Function1 {
    public final TurboAuthViewModel viewModel;

    public final void handle(RegTrack track) {
        // TURBO_AUTH_AUTH separates this path from routeTurboAuth and routeCanRegister, which
        // build tracks with TURBO_AUTH_REG. The third argument is false, whereas
        // InstantAuthFunction passes true.
        TurboAuthViewModel.getRegSmsController(this.viewModel).requestSms(
                track.withConfirmMethod(PhoneConfirmationMethod.BY_SMS)
                        .withOrigin(RegTrack.RegistrationOrigin.TURBO_AUTH_AUTH), null, false);
    }

    @Override
    public Object invoke(Object p1) {
        handle((RegTrack) p1);
        return Unit.INSTANCE;
    }

    public SmsCodeSendFunction(TurboAuthViewModel TurboAuthViewModel) {
        super(1);
        this.viewModel = TurboAuthViewModel;
    }
}
