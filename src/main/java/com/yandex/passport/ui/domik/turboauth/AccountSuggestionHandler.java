/*
 * Handles the result of an account suggestion request in turbo auth. It records the suggestion
 * stage with the view model's stateful reporter, then passes the track and suggestions to the
 * registration router. The router also gets the view model's neo-phone registration controller, an
 * authorize callback bound to the phonish controller, and a fallback error callback. The view
 * model's collaborators are fetched at call time, not at construction.
 */
package com.yandex.passport.ui.domik.turboauth;

import com.yandex.passport.analytics.PhonishAuthStage;
import com.yandex.passport.internal.parcelable.AccountSuggestResult;
import com.yandex.passport.flow.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AccountSuggestionHandler extends Lambda implements Function2 {
    public final TurboAuthViewModel viewModel;

    @Override
    public Object invoke(Object regTrack, Object accountSuggestResult) {
        onSuggestionRequested((RegTrack) regTrack, (AccountSuggestResult) accountSuggestResult);
        return Unit.INSTANCE;
    }

    /**
     * Reporting comes before routing, so the stage is recorded even if the router then posts an
     * error through NoAuthMethodsHandler.
     */
    public final void onSuggestionRequested(RegTrack regTrack, AccountSuggestResult accountSuggestions) {
        Intrinsics.checkNotNullParameter(regTrack, "regTrack");
        Intrinsics.checkNotNullParameter(accountSuggestions, "accountSuggestions");
        TurboAuthViewModel.getStatefulReporter(this.viewModel).onScreenSuccess(PhonishAuthStage.suggestionRequested);
        TurboAuthViewModel.getRegRouter(this.viewModel).handleRegistration(regTrack, accountSuggestions, TurboAuthViewModel.getRegController(this.viewModel), new AuthorizeReference(TurboAuthViewModel.getPhonishController(this.viewModel)), new NoAuthMethodsHandler(this), false);
    }

    public AccountSuggestionHandler(TurboAuthViewModel $super) {
        super(2);
        TurboAuthViewModel $outer = $super;
        this.viewModel = $outer;
    }
}
