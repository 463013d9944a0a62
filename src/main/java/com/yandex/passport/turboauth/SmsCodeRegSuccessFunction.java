/*
 * Success callback for the registration PhoneController. It adapts processSmsCodeSendingRegSuccess
 * to a two-argument function, so the view model can report regSmsSendingSuccess and then pass the
 * RegTrack and PhoneConfirmationResult to RegistrationRouter.postSmsRoute.
 */
package com.yandex.passport.turboauth;

import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.flow.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SmsCodeRegSuccessFunction extends FunctionReferenceImpl implements Function2 {
    public final void handle(RegTrack p1, PhoneConfirmationResult p2) {
        TurboAuthViewModel.processSmsCodeSendingRegSuccess((TurboAuthViewModel) this.receiver, p1, p2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        handle((RegTrack) p1, (PhoneConfirmationResult) p2);
        return Unit.INSTANCE;
    }

    public SmsCodeRegSuccessFunction(TurboAuthViewModel TurboAuthViewModel) {
        // The receiver is the view model that built the registration controller, so the SMS result
        // goes back to that instance. Arity 2 matches invoke's track and result.
        super(2, TurboAuthViewModel, TurboAuthViewModel.class,
                "processSmsCodeSendingRegSuccess", "processSmsCodeSendingRegSuccess(Lcom/yandex/passport/internal/ui/domik/RegTrack;Lcom/yandex/passport/internal/network/response/PhoneConfirmationResult;)V",
                0);
    }
}
