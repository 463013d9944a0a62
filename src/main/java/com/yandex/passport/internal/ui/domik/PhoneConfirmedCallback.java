/*
 * Kotlin function reference that lets SmsVerifyHandler report a confirmed track. invoke casts its
 * single argument to BaseAuthTrack, calls onPhoneConfirmed on the view model held as receiver, and
 * returns Unit.
 */
package com.yandex.passport.internal.ui.domik;

import com.yandex.passport.flow.BaseAuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class PhoneConfirmedCallback extends FunctionReferenceImpl implements Function1 {
    public PhoneConfirmedCallback(BaseTrackViewModel baseTrackViewModel) {
        super(1, baseTrackViewModel, BaseTrackViewModel.class, "onPhoneConfirmed",
                "onPhoneConfirmed(Lcom/yandex/passport/internal/ui/domik/BaseTrack;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        // An argument that is not a BaseAuthTrack fails here with ClassCastException.
        invokeOnPhoneConfirmed((BaseAuthTrack) obj);
        return Unit.INSTANCE;
    }

    public final void invokeOnPhoneConfirmed(BaseAuthTrack baseTrack) {
        ((BaseTrackViewModel) this.receiver).onPhoneConfirmed(baseTrack);
    }
}
