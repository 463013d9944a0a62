/*
 * A two-argument bound reference that tells the presenter a magic link was sent. It passes the
 * lite track and a resend flag to handleMagicLinkSent.
 */
package com.yandex.passport.a.u.i.smartlock;

import com.yandex.passport.flow.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class SendMagicLinkSuccessRef extends FunctionReferenceImpl implements Function2 {

    public final void invoke(LiteTrack liteTrack, boolean resend) {
        // Only the track is null-checked; the flag is a primitive.
        Intrinsics.checkNotNullParameter(liteTrack, "p1");
        ((PasswordPresenterContract) this.receiver).handleMagicLinkSent(liteTrack, resend);
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        // The boxed Boolean is unboxed here, so a null second argument throws a
        // NullPointerException before the presenter is called.
        invoke((LiteTrack) arg1, ((Boolean) arg2).booleanValue());
        return Unit.INSTANCE;
    }

    public SendMagicLinkSuccessRef(PasswordPresenterContract passwordPresenterContract) {
        // Arity two, with the presenter as receiver and the name and signature kept as metadata.
        super(2, passwordPresenterContract, PasswordPresenterContract.class, "onSendMagicLinkSuccess",
                "onSendMagicLinkSuccess(Lcom/yandex/passport/internal/ui/domik/LiteTrack;Z)V", 0);
    }
}
