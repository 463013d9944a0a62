package com.yandex.passport.ui.domik.liteRegPhone;

import com.yandex.passport.analytics.PhoneSmsRegStage;
import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.flow.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Called by the phone controller after the SMS request succeeds. It logs the smsSent stage first,
 * then passes the track and confirmation result to the router.
 */
public final class OnSmsSentAction extends Lambda implements Function2 {
    public final LiteRegPhoneViewModel $receiver;

    @Override
    public Object invoke(Object track, Object result) {
        // The arguments must be a LiteTrack and a PhoneConfirmationResult, or the casts throw.
        this.invoke((LiteTrack) track, (PhoneConfirmationResult) result);
        return Unit.INSTANCE;
    }

    public final void invoke(LiteTrack track, PhoneConfirmationResult result) {
        LiteRegPhoneViewModel.access$getStatefulReporter$p(this.$receiver).onScreenSuccess(PhoneSmsRegStage.smsSent);
        LiteRegPhoneViewModel.access$getLiteRegRouter$p(this.$receiver).postResult(track, result);
    }

    public OnSmsSentAction(LiteRegPhoneViewModel $receiver) {
        super(2);
        this.$receiver = $receiver;
    }
}
