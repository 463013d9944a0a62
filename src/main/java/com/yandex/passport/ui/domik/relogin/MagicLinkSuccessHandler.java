/*
 * Function reference bound to an AuthViewModel that forwards a successful magic-link send, given
 * as a LiteTrack plus a flag, to onMagicLinkSent.
 */
package com.yandex.passport.ui.domik.relogin;

import com.yandex.passport.flow.LiteTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class MagicLinkSuccessHandler extends FunctionReferenceImpl implements Function2 {
    public MagicLinkSuccessHandler(AuthViewModel authViewModel) {
        super(2, authViewModel, AuthViewModel.class, "onSendMagicLinkSuccess", "onSendMagicLinkSuccess(Lcom/yandex/passport/internal/ui/domik/LiteTrack;Z)V", 0);
    }

    /**
     * The second argument is unboxed from Boolean, so a null there throws NullPointerException;
     * the null checks below do not cover it.
     */
    @Override
    public Object invoke(Object obj, Object obj2) {
        onSendMagicLinkSuccess((LiteTrack) obj, ((Boolean) obj2).booleanValue());
        return Unit.INSTANCE;
    }

    public final void onSendMagicLinkSuccess(LiteTrack liteTrack, boolean z) {
        // Only the track is null-checked, because the flag is already a primitive at this point.
        Intrinsics.checkNotNullParameter(liteTrack, "p1");
        ((AuthViewModel) this.receiver).onMagicLinkSent(liteTrack, z);
    }
}
