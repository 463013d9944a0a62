/*
 * Unlike the presenter-bound references here, this one's receiver is a MagicLinkSender. Invoking
 * it with a lite track calls processTrack on that sender.
 */
package com.yandex.passport.a.u.i.smartlock;

import com.yandex.passport.flow.LiteTrack;
import com.yandex.passport.a.validation.MagicLinkSender;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class SendMagicLinkRef extends FunctionReferenceImpl implements Function1 {

    public final void invoke(LiteTrack liteTrack) {
        // A null track fails here with an exception naming "p1", before the sender is called.
        Intrinsics.checkNotNullParameter(liteTrack, "p1");
        ((MagicLinkSender) this.receiver).processTrack(liteTrack);
    }

    @Override
    public Object invoke(Object arg) {
        // Casts to LiteTrack and returns Unit.
        invoke((LiteTrack) arg);
        return Unit.INSTANCE;
    }

    public SendMagicLinkRef(MagicLinkSender magicLinkSender) {
        // Arity one, with the sender as receiver and the name and signature strings kept as
        // metadata.
        super(1, magicLinkSender, MagicLinkSender.class, "sendMagicLink", "sendMagicLink(Lcom/yandex/passport/internal/ui/domik/LiteTrack;)V", 0);
    }
}
