/*
 * Adapts a WebAmViewModel method to a two-argument Kotlin function so it can be passed as a
 * callback. The generic invoke casts its arguments to a track and a master account, forwards them,
 * and returns Unit.
 */
package com.yandex.passport.internal.ui.domik.webam;

import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.flow.BaseAuthTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AuthCallbackReference extends FunctionReferenceImpl implements Function2 {
    public AuthCallbackReference(WebAmViewModel viewModel) {
        super(2, viewModel, WebAmViewModel.class, "onAuthCallback",
                "onAuthCallback(Lcom/yandex/passport/internal/ui/domik/BaseTrack;Lcom/yandex/passport/internal/MasterAccount;)V",
                0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((BaseAuthTrack) obj, (MasterAccount) obj2);
        return Unit.INSTANCE;
    }

    public final void invoke(BaseAuthTrack baseAuthTrack, MasterAccount masterAccount) {
        // Calls routeAuthTrack on the bound view model through its access bridge.
        WebAmViewModel.access$routeAuthTrack((WebAmViewModel) this.receiver, baseAuthTrack, masterAccount);
    }
}
