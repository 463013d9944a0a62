package com.yandex.passport.ui.domik.liteRegPhone;

import com.yandex.passport.analytics.PhoneSmsRegStage;
import com.yandex.passport.flow.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Called by the phone controller when the phone is confirmed. It logs phoneConfirmed, then lets
 * the router continue registration with this view model's interactor.
 */
public final class OnPhoneConfirmedAction extends Lambda implements Function1 {
    public final LiteRegPhoneViewModel $receiver;

    public final void invoke(LiteTrack track) {
        LiteRegPhoneViewModel.access$getStatefulReporter$p(this.$receiver).onScreenSuccess(PhoneSmsRegStage.phoneConfirmed);
        LiteRegPhoneViewModel.access$getLiteRegRouter$p(this.$receiver).continueRegistration(track, LiteRegPhoneViewModel.access$getRegistrationInteractor$p(this.$receiver));
    }

    @Override
    public Object invoke(Object track) {
        this.invoke((LiteTrack) track);
        return Unit.INSTANCE;
    }

    public OnPhoneConfirmedAction(LiteRegPhoneViewModel $receiver) {
        super(1);
        this.$receiver = $receiver;
    }
}
