/*
 * Adapts TurboAuthViewModel.onSocialAuth to a one-argument function for AuthRouter. The view model
 * then asks DomikRouter to show social auth for the AuthTrack, with no stage report first.
 */
package com.yandex.passport.turboauth;

import com.yandex.passport.flow.AuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SocialAuthFunction extends FunctionReferenceImpl implements Function1 {

    public final void handle(AuthTrack p1) {
        TurboAuthViewModel.onSocialAuth((TurboAuthViewModel) this.receiver, p1);
    }

    @Override
    public Object invoke(Object p1) {
        handle((AuthTrack) p1);
        return Unit.INSTANCE;
    }

    public SocialAuthFunction(TurboAuthViewModel TurboAuthViewModel) {
        // The receiver is the view model that handle casts back before calling onSocialAuth.
        super(1, TurboAuthViewModel, TurboAuthViewModel.class,
                "onSocialAuth", "onSocialAuth(Lcom/yandex/passport/internal/ui/domik/AuthTrack;)V",
                0);
    }
}
