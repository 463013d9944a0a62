/*
 * Same bridge as PhoneConfirmedCallback, but handed to PhoneController. invoke casts its argument
 * to BaseAuthTrack, forwards it to the receiving view model's onPhoneConfirmed, and returns Unit
 * for the Kotlin caller.
 */
package com.yandex.passport.internal.ui.domik;

import com.yandex.passport.flow.BaseAuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class PhoneConfirmedHandler extends FunctionReferenceImpl implements Function1 {
    public PhoneConfirmedHandler(BaseTrackViewModel baseTrackViewModel) {
        // Arity 1 matches the single track argument that invoke takes.
        super(1, baseTrackViewModel, BaseTrackViewModel.class, "onPhoneConfirmed",
                "onPhoneConfirmed(Lcom/yandex/passport/internal/ui/domik/BaseTrack;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        invokeOnPhoneConfirmed((BaseAuthTrack) obj);
        return Unit.INSTANCE;
    }

    public final void invokeOnPhoneConfirmed(BaseAuthTrack baseTrack) {
        ((BaseTrackViewModel) this.receiver).onPhoneConfirmed(baseTrack);
    }
}
