/*
 * Callback with no arguments that authorizes one suggested account. The view model, registration
 * track and suggested account are fixed at construction. When invoked, it asks the view model's
 * login submitter to authorize that track with the account's uid, then returns Unit.
 */
package com.yandex.passport.domik.suggest;

import com.yandex.passport.internal.parcelable.AccountSuggestResult.SuggestedAccount;
import com.yandex.passport.flow.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AccountSelectAction extends Lambda implements Function0 {
    public final RegTrack $regTrack;
    public final SuggestedAccount $suggestedAccount;
    public final SuggestedAccountViewModel viewModel;

    public final void invokeInternal() {
        SuggestedAccountViewModel.getLoginSubmitter(this.viewModel).authorize(this.$regTrack, this.$suggestedAccount.getUid());
    }

    public AccountSelectAction(SuggestedAccountViewModel suggestedAccountViewModel, RegTrack regTrack, SuggestedAccount suggestedAccount) {
        // Arity 0 matches Function0, so invoke takes no arguments.
        super(0);
        this.viewModel = suggestedAccountViewModel;
        this.$regTrack = regTrack;
        this.$suggestedAccount = suggestedAccount;
    }

    @Override
    public Object invoke() {
        invokeInternal();
        return Unit.INSTANCE;
    }
}
