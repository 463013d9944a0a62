/*
 * Binds a MagicLinkSender into a Kotlin one-argument function, so that AuthRouter can pass it a
 * LiteTrack. handle casts the stored receiver back to MagicLinkSender and calls processTrack on
 * it.
 */
package com.yandex.passport.turboauth;

import com.yandex.passport.flow.LiteTrack;
import com.yandex.passport.a.validation.MagicLinkSender;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SendMagicLinkFunction extends FunctionReferenceImpl implements Function1 {

    public final void handle(LiteTrack p1) {
        ((MagicLinkSender) this.receiver).processTrack(p1);
    }

    @Override
    public Object invoke(Object p1) {
        handle((LiteTrack) p1);
        return Unit.INSTANCE;
    }

    public SendMagicLinkFunction(MagicLinkSender MagicLinkSender) {
        // The sender passed in is the view model's magicLinkSender, which was built with
        // SendMagicLinkSuccessFunction and SendMagicLinkErrorFunction as its outcomes.
        super(1, MagicLinkSender, MagicLinkSender.class,
                "sendMagicLink", "sendMagicLink(Lcom/yandex/passport/internal/ui/domik/LiteTrack;)V",
                0);
    }
}
