package com.yandex.passport.ui.domik.liteRegSms;

import com.yandex.passport.analytics.PhoneRegStage;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.flow.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Success callback of the SMS screen's interactor. It records the regSuccess SMS stage first, then
 * hands the track and result to the router.
 */
public final class OnSmsSuccessAction extends Lambda implements Function2 {
    public final LiteRegSmsViewModel $receiver;

    @Override
    public Object invoke(Object track, Object domikResult) {
        // The arguments must be a LiteTrack and a DomikResult, or the casts throw
        // ClassCastException.
        this.invoke((LiteTrack) track, (DomikResult) domikResult);
        return Unit.INSTANCE;
    }

    public final void invoke(LiteTrack track, DomikResult domikResult) {
        LiteRegSmsViewModel.access$getStatefulReporter$p(this.$receiver).onScreenSuccess(PhoneRegStage.regSuccess);
        LiteRegSmsViewModel.access$getLiteRegRouter$p(this.$receiver).onDomikResult(track, domikResult);
    }

    public OnSmsSuccessAction(LiteRegSmsViewModel $receiver) {
        super(2);
        this.$receiver = $receiver;
    }
}
