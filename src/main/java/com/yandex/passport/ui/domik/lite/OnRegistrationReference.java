/*
 * Bound function reference to LiteRegViewModel.onRegistration, given to MagicLinkViewModel as the
 * callback for a track that still needs registration. invoke casts to LiteTrack and goes through
 * the static handleRegistration bridge because onRegistration is private; the receiver is the view
 * model passed to the constructor.
 */
package com.yandex.passport.ui.domik.lite;

import com.yandex.passport.flow.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class OnRegistrationReference extends FunctionReferenceImpl implements Function1 {
    public OnRegistrationReference(LiteRegViewModel liteRegViewModel) {
        super(1, liteRegViewModel, LiteRegViewModel.class, "onRegistration", "onRegistration(Lcom/yandex/passport/internal/ui/domik/LiteTrack;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        invokeOnRegistration((LiteTrack) obj);
        return Unit.INSTANCE;
    }

    public final void invokeOnRegistration(LiteTrack liteTrack) {
        Intrinsics.checkNotNullParameter(liteTrack, "p1");
        LiteRegViewModel.handleRegistration((LiteRegViewModel) this.receiver, liteTrack);
    }
}
