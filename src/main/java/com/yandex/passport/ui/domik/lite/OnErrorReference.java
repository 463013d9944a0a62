package com.yandex.passport.ui.domik.lite;

import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.flow.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class OnErrorReference extends FunctionReferenceImpl implements Function2 {
    /**
     * Reference to onError, bound to one LiteRegViewModel and used as the polling error callback.
     * invoke casts its arguments to LiteTrack and AuthError. Null arguments throw before the view
     * model is reached.
     */
    public OnErrorReference(LiteRegViewModel liteRegViewModel) {
        super(2, liteRegViewModel, LiteRegViewModel.class, "onError", "onError(Lcom/yandex/passport/internal/ui/domik/LiteTrack;Lcom/yandex/passport/internal/ui/AuthError;)V", 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invokeOnError((LiteTrack) obj, (AuthError) obj2);
        return Unit.INSTANCE;
    }

    public final void invokeOnError(LiteTrack liteTrack, AuthError eventError) {
        Intrinsics.checkNotNullParameter(liteTrack, "p1");
        Intrinsics.checkNotNullParameter(eventError, "p2");
        LiteRegViewModel.handleError((LiteRegViewModel) this.receiver, liteTrack, eventError);
    }
}
