/*
 * A two-argument bound reference that passes a lite track and the Throwable from a failed magic
 * link send to the presenter's onMagicLinkError. Both values must be non-null, and the presenter
 * is the receiver set at construction.
 */
package com.yandex.passport.a.u.i.smartlock;

import com.yandex.passport.flow.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class SendMagicLinkErrorRef extends FunctionReferenceImpl implements Function2 {

    public final void invoke(LiteTrack liteTrack, Throwable th) {
        // A null track or throwable fails here with an exception naming "p1" or "p2".
        Intrinsics.checkNotNullParameter(liteTrack, "p1");
        Intrinsics.checkNotNullParameter(th, "p2");
        ((PasswordPresenterContract) this.receiver).onMagicLinkError(liteTrack, th);
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        // Casts the first argument to LiteTrack and the second to Throwable, then returns Unit.
        invoke((LiteTrack) arg1, (Throwable) arg2);
        return Unit.INSTANCE;
    }

    public SendMagicLinkErrorRef(PasswordPresenterContract passwordPresenterContract) {
        // Arity two, with the presenter as receiver and the name and signature strings as
        // metadata.
        super(2, passwordPresenterContract, PasswordPresenterContract.class, "onSendMagicLinkError",
                "onSendMagicLinkError(Lcom/yandex/passport/internal/ui/domik/LiteTrack;Ljava/lang/Throwable;)V", 0);
    }
}
