/*
 * The registration counterpart of the auth SMS reference. It is bound to the presenter, and
 * invoking it with a registration track and a phone confirmation result calls handleRegSmsSent.
 * Both arguments must be non-null, and the presenter is fixed at construction.
 */
package com.yandex.passport.a.u.i.smartlock;

import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.flow.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ProcessSmsCodeSendingRegSuccessRef extends FunctionReferenceImpl implements Function2 {

    public final void invoke(RegTrack regTrack, PhoneConfirmationResult phoneConfirmationResult) {
        // A null track or result stops the call with an exception naming "p1" or "p2".
        Intrinsics.checkNotNullParameter(regTrack, "p1");
        Intrinsics.checkNotNullParameter(phoneConfirmationResult, "p2");
        ((PasswordPresenterContract) this.receiver).handleRegSmsSent(regTrack, phoneConfirmationResult);
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        // Untyped entry point; the first argument must be a RegTrack, not an AuthTrack.
        invoke((RegTrack) arg1, (PhoneConfirmationResult) arg2);
        return Unit.INSTANCE;
    }

    public ProcessSmsCodeSendingRegSuccessRef(PasswordPresenterContract passwordPresenterContract) {
        // Arity two, with the presenter as receiver and the name and signature kept as metadata.
        super(2, passwordPresenterContract, PasswordPresenterContract.class, "processSmsCodeSendingRegSuccess",
                "processSmsCodeSendingRegSuccess(Lcom/yandex/passport/internal/ui/domik/RegTrack;Lcom/yandex/passport/internal/network/response/PhoneConfirmationResult;)V",
                0);
    }
}
