/*
 * Wraps the authorize(RegTrack, String) method of an AuthorizeAction as a two-argument function
 * value, so the registration router can trigger authorization without holding the controller
 * itself. invoke casts its arguments and forwards them, and callAuthorize null-checks both before
 * delegating to the bound receiver.
 */
package com.yandex.passport.ui.domik.turboauth;

import com.yandex.passport.a.validation.AuthorizeAction;
import com.yandex.passport.flow.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class AuthorizeReference extends FunctionReferenceImpl implements Function2 {

    public final void callAuthorize(RegTrack regTrack, String source) {
        Intrinsics.checkNotNullParameter(regTrack, "p1");
        Intrinsics.checkNotNullParameter(source, "p2");
        ((AuthorizeAction) this.receiver).authorize(regTrack, source);
    }

    @Override
    public Object invoke(Object regTrack, Object source) {
        callAuthorize((RegTrack) regTrack, (String) source);
        return Unit.INSTANCE;
    }

    public AuthorizeReference(AuthorizeAction phonishController) {
        // Arity 2, the bound controller as receiver, and the method's name and JVM signature
        // together describe which method this reference stands for.
        super(2, phonishController, AuthorizeAction.class, "authorize",
                "authorize(Lcom/yandex/passport/internal/ui/domik/RegTrack;Ljava/lang/String;)V", 0);
    }
}
