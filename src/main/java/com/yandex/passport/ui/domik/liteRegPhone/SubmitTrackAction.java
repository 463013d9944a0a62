package com.yandex.passport.ui.domik.liteRegPhone;

import com.yandex.passport.flow.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Skip handler that starts lite registration with the fragment's current track. The view model and
 * track are read at call time, not at construction.
 */
public final class SubmitTrackAction extends Lambda implements Function0 {
    public final LiteRegPhoneFragment $receiver;

    @Override
    public Object invoke() {
        submitTrack();
        return Unit.INSTANCE;
    }

    public final void submitTrack() {
        LiteRegPhoneViewModel viewModel = LiteRegPhoneFragment.access$getViewModel$p(this.$receiver);
        LiteTrack currentTrack = LiteRegPhoneFragment.access$getTrack$p(this.$receiver);
        viewModel.startRegistration(currentTrack);
    }

    public SubmitTrackAction(LiteRegPhoneFragment $receiver) {
        super(0);
        this.$receiver = $receiver;
    }
}
