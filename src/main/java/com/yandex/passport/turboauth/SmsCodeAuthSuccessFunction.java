/*
 * Success callback for the auth PhoneController. It adapts processSmsCodeSendingAuthSuccess to a
 * two-argument function, so the view model can report authSmsSendingSuccess and then show a dialog
 * with the PhoneConfirmationResult through AuthScreenRouter.
 */
package com.yandex.passport.turboauth;

import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.flow.AuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SmsCodeAuthSuccessFunction extends FunctionReferenceImpl implements Function2 {
    public final void handle(AuthTrack p1, PhoneConfirmationResult p2) {
        TurboAuthViewModel.processSmsCodeSendingAuthSuccess((TurboAuthViewModel) this.receiver, p1, p2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        handle((AuthTrack) p1, (PhoneConfirmationResult) p2);
        return Unit.INSTANCE;
    }

    public SmsCodeAuthSuccessFunction(TurboAuthViewModel TurboAuthViewModel) {
        // The receiver is the same view model that built the auth controller, so results return to
        // the instance that requested the SMS. Arity 2 matches the track and result that invoke
        // casts.
        super(2, TurboAuthViewModel, TurboAuthViewModel.class,
                "processSmsCodeSendingAuthSuccess", "processSmsCodeSendingAuthSuccess(Lcom/yandex/passport/internal/ui/domik/AuthTrack;Lcom/yandex/passport/internal/network/response/PhoneConfirmationResult;)V",
                0);
    }
}
