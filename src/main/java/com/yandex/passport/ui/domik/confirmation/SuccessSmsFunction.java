/*
 * Function reference to PhonishConfirmationViewModel.processSuccessSms, given to SmsVerifyHandler
 * so that a verified SMS code continues registration in the view model.
 */
package com.yandex.passport.ui.domik.confirmation;

import com.yandex.passport.flow.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class SuccessSmsFunction extends FunctionReferenceImpl implements Function1 {
    public SuccessSmsFunction(PhonishConfirmationViewModel phonishConfirmationViewModel) {
        // FunctionReferenceImpl stores the view model as the receiver. The name and signature
        // strings only describe the reference, and the actual call goes through the synthetic
        // accessor.
        super(1, phonishConfirmationViewModel, PhonishConfirmationViewModel.class, "processSuccessSms", "processSuccessSms(Lcom/yandex/passport/internal/ui/domik/RegTrack;)V", 0);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object track) {
        processSuccessSms2((RegTrack) track);
        return Unit.INSTANCE;
    }

    public final void processSuccessSms2(RegTrack regTrack) {
        Intrinsics.checkNotNullParameter(regTrack, "p1");
        PhonishConfirmationViewModel.access$processSuccessSms((PhonishConfirmationViewModel) this.receiver, regTrack);
    }
}
