/*
 * Success callback given to MagicLinkSender. It adapts TurboAuthViewModel.onSendMagicLinkSuccess
 * to a two-argument function that takes a LiteTrack and a flag.
 */
package com.yandex.passport.turboauth;

import com.yandex.passport.flow.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SendMagicLinkSuccessFunction extends FunctionReferenceImpl implements Function2 {

    public final void handle(LiteTrack p1, boolean p2) {
        TurboAuthViewModel.onSendMagicLinkSuccess((TurboAuthViewModel) this.receiver, p1, p2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The second argument arrives boxed and is unboxed into handle's boolean parameter, so a
        // null there throws NullPointerException.
        handle((LiteTrack) p1, (Boolean) p2);
        return Unit.INSTANCE;
    }

    public SendMagicLinkSuccessFunction(TurboAuthViewModel TurboAuthViewModel) {
        super(2, TurboAuthViewModel, TurboAuthViewModel.class,
                "onSendMagicLinkSuccess", "onSendMagicLinkSuccess(Lcom/yandex/passport/internal/ui/domik/LiteTrack;Z)V",
                0);
    }
}
