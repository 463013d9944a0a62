/*
 * Zero-argument callback for the use-SMS action. It logs the click through the fragment's event
 * reporter, then asks PhonishConfirmationViewModel to send an SMS for the fragment's current
 * track.
 */
package com.yandex.passport.ui.domik.confirmation;

import com.yandex.passport.internal.ui.domik.confirmation.RegistrationResultFragment;
import com.yandex.passport.flow.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TrackSubmitAction extends Lambda implements Function0 {
    public final RegistrationResultFragment fragment;

    public TrackSubmitAction(RegistrationResultFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        sendSmsForTrack();
        return Unit.INSTANCE;
    }

    public final void sendSmsForTrack() {
        // The click is reported before the track is read, so it is logged even if the null check
        // on currentTrack throws.
        RegistrationResultFragment.access$getEventReporter$p(this.fragment).onUseSmsClick();
        PhonishConfirmationViewModel viewModel = RegistrationResultFragment.access$getViewModel$p(this.fragment);
        RegTrack currentTrack = RegistrationResultFragment.access$getCurrentTrack$p(this.fragment);
        Intrinsics.checkNotNullExpressionValue(currentTrack, "currentTrack");
        viewModel.sendSms(currentTrack);
    }
}
