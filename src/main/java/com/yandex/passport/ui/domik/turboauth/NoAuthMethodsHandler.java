/*
 * Zero-argument callback that TurboAuthViewModel's suggestion handler passes to the registration
 * router as its fallback. When invoked, it reaches the view model through the owning handler and
 * posts an AuthError with the message "no auth methods" to its error event.
 */
package com.yandex.passport.ui.domik.turboauth;

import com.yandex.passport.internal.ui.AuthError;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoAuthMethodsHandler extends Lambda implements Function0 {
    public final AccountSuggestionHandler owner;

    @Override
    public Object invoke() {
        showNoAuthMethodsError();
        return Unit.INSTANCE;
    }

    public final void showNoAuthMethodsError() {
        this.owner.viewModel.getErrorCodeEvent().postValue(new AuthError("no auth methods", null, 2, null));
    }

    public NoAuthMethodsHandler(AccountSuggestionHandler $super) {
        super(0);
        AccountSuggestionHandler $outer = $super;
        this.owner = $outer;
    }
}
