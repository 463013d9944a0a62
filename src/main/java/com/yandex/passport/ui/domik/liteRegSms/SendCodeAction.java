package com.yandex.passport.ui.domik.liteRegSms;

import com.yandex.passport.flow.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Skip handler on the SMS screen that starts lite registration with the fragment's current track.
 * The track is read at call time.
 */
public final class SendCodeAction extends Lambda implements Function0 {
    public final LiteRegSmsFragment $receiver;

    @Override
    public Object invoke() {
        submitTrack();
        return Unit.INSTANCE;
    }

    public final void submitTrack() {
        LiteRegSmsViewModel viewModel = LiteRegSmsFragment.access$getSmsViewModel$p(this.$receiver);
        LiteTrack currentTrack = LiteRegSmsFragment.access$getTrack$p(this.$receiver);
        viewModel.startRegistration(currentTrack);
    }

    public SendCodeAction(LiteRegSmsFragment $receiver) {
        super(0);
        this.$receiver = $receiver;
    }
}
