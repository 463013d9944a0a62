/*
 * Bound function reference to LiteRegViewModel.onSuccess, given to MagicLinkViewModel as its
 * success callback. invoke casts the arguments to LiteTrack and DomikResult and goes through the
 * static handleAuthSuccess bridge because onSuccess is private. A null in either argument throws
 * before the view model is reached; the receiver is the view model passed to the constructor.
 */
package com.yandex.passport.ui.domik.lite;

import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.flow.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class OnSuccessReference extends FunctionReferenceImpl implements Function2 {
    public OnSuccessReference(LiteRegViewModel liteRegViewModel) {
        super(2, liteRegViewModel, LiteRegViewModel.class, "onSuccess", "onSuccess(Lcom/yandex/passport/internal/ui/domik/LiteTrack;Lcom/yandex/passport/internal/ui/domik/DomikResult;)V", 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invokeOnSuccess((LiteTrack) obj, (DomikResult) obj2);
        return Unit.INSTANCE;
    }

    public final void invokeOnSuccess(LiteTrack liteTrack, DomikResult domikResult) {
        Intrinsics.checkNotNullParameter(liteTrack, "p1");
        Intrinsics.checkNotNullParameter(domikResult, "p2");
        LiteRegViewModel.handleAuthSuccess((LiteRegViewModel) this.receiver, liteTrack, domikResult);
    }
}
