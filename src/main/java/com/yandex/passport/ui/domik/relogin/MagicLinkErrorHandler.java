/*
 * Function reference of arity two bound to an AuthViewModel. It reports a failed magic-link send
 * by passing the LiteTrack and the Throwable to onMagicLinkError.
 */
package com.yandex.passport.ui.domik.relogin;

import com.yandex.passport.flow.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class MagicLinkErrorHandler extends FunctionReferenceImpl implements Function2 {
    public MagicLinkErrorHandler(AuthViewModel authViewModel) {
        super(2, authViewModel, AuthViewModel.class, "onSendMagicLinkError", "onSendMagicLinkError(Lcom/yandex/passport/internal/ui/domik/LiteTrack;Ljava/lang/Throwable;)V", 0);
    }

    /**
     * The second argument is cast to Throwable, so any exception type is accepted; only values
     * that are not Throwable fail the cast.
     */
    @Override
    public Object invoke(Object obj, Object obj2) {
        onSendMagicLinkError((LiteTrack) obj, (Throwable) obj2);
        return Unit.INSTANCE;
    }

    public final void onSendMagicLinkError(LiteTrack liteTrack, Throwable th) {
        // The null checks run before the receiver is cast, so a null argument fails without
        // touching the view model.
        Intrinsics.checkNotNullParameter(liteTrack, "p1");
        Intrinsics.checkNotNullParameter(th, "p2");
        ((AuthViewModel) this.receiver).onMagicLinkError(liteTrack, th);
    }
}
