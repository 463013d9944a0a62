/*
 * Function reference whose receiver is a MagicLinkSender rather than a view model. Calling it with
 * a LiteTrack hands the track to processTrack and returns Unit.
 */
package com.yandex.passport.ui.domik.relogin;

import com.yandex.passport.flow.LiteTrack;
import com.yandex.passport.a.validation.MagicLinkSender;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class MagicLinkSendRef extends FunctionReferenceImpl implements Function1 {
    /**
     * The reference is recorded as sendMagicLink while the call goes to processTrack, so the
     * recorded name differs from the method actually run.
     */
    public MagicLinkSendRef(MagicLinkSender sender) {
        super(1, sender, MagicLinkSender.class, "sendMagicLink", "sendMagicLink(Lcom/yandex/passport/internal/ui/domik/LiteTrack;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        sendMagicLink((LiteTrack) obj);
        return Unit.INSTANCE;
    }

    public final void sendMagicLink(LiteTrack liteTrack) {
        // Rejects a null track, naming it p1.
        Intrinsics.checkNotNullParameter(liteTrack, "p1");
        ((MagicLinkSender) this.receiver).processTrack(liteTrack);
    }
}
