/*
 * Lambda holding an AuthViewModel. Given an AuthTrack, it asks that view model's phoneController
 * to request an SMS for it.
 */
package com.yandex.passport.ui.domik.relogin;

import com.yandex.passport.flow.AuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RegisterRequestHandler extends Lambda implements Function1 {
    public final AuthViewModel viewModel;

    public RegisterRequestHandler(AuthViewModel authViewModel) {
        super(1);
        this.viewModel = authViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        onRegisterRequested((AuthTrack) obj);
        return Unit.INSTANCE;
    }

    public final void onRegisterRequested(AuthTrack authTrack) {
        Intrinsics.checkNotNullParameter(authTrack, "track");
        // Passes null as the second argument and true as the third; the track is passed unchanged
        // after its null check.
        this.viewModel.phoneController.requestSms(authTrack, null, true);
    }
}
