package com.yandex.passport.ui.domik.liteRegPhone;

import com.yandex.passport.analytics.PhoneSmsRegStage;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.flow.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Success callback of the registration interactor. It records the regSuccess stage first, then
 * hands the track and result to the router.
 */
public final class OnSuccessAction extends Lambda implements Function2 {
    public final LiteRegPhoneViewModel $receiver;

    @Override
    public Object invoke(Object track, Object domikResult) {
        // Untyped entry point; the arguments must be a LiteTrack and a DomikResult, or the casts
        // throw ClassCastException.
        this.invoke((LiteTrack) track, (DomikResult) domikResult);
        return Unit.INSTANCE;
    }

    public final void invoke(LiteTrack track, DomikResult domikResult) {
        LiteRegPhoneViewModel.access$getStatefulReporter$p(this.$receiver).onScreenSuccess(PhoneSmsRegStage.regSuccess);
        LiteRegPhoneViewModel.access$getLiteRegRouter$p(this.$receiver).onDomikResult(track, domikResult);
    }

    public OnSuccessAction(LiteRegPhoneViewModel $receiver) {
        super(2);
        this.$receiver = $receiver;
    }
}
