/*
 * A two-argument bound reference whose receiver is the presenter. Invoking it with an auth track
 * and the phone confirmation result from sending an SMS calls handleAuthSmsSent. Both arguments
 * are null-checked before the presenter is reached, so a missing result fails here rather than
 * inside the handler.
 */
package com.yandex.passport.a.u.i.smartlock;

import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.flow.AuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ProcessSmsCodeSendingAuthSuccessRef extends FunctionReferenceImpl implements Function2 {

    public final void invoke(AuthTrack authTrack, PhoneConfirmationResult phoneConfirmationResult) {
        // Each null argument fails fast with an exception naming "p1" or "p2".
        Intrinsics.checkNotNullParameter(authTrack, "p1");
        Intrinsics.checkNotNullParameter(phoneConfirmationResult, "p2");
        ((PasswordPresenterContract) this.receiver).handleAuthSmsSent(authTrack, phoneConfirmationResult);
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        // Casts track then confirmation result from the untyped arguments and returns Unit.
        invoke((AuthTrack) arg1, (PhoneConfirmationResult) arg2);
        return Unit.INSTANCE;
    }

    public ProcessSmsCodeSendingAuthSuccessRef(PasswordPresenterContract passwordPresenterContract) {
        // Arity two, with the presenter as receiver and the name and signature strings stored as
        // metadata.
        super(2, passwordPresenterContract, PasswordPresenterContract.class, "processSmsCodeSendingAuthSuccess",
                "processSmsCodeSendingAuthSuccess(Lcom/yandex/passport/internal/ui/domik/AuthTrack;Lcom/yandex/passport/internal/network/response/PhoneConfirmationResult;)V",
                0);
    }
}
