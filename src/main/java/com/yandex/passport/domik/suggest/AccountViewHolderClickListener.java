/*
 * Click handler for one account row. It first reports to the fragment's stateful reporter that an
 * existing suggestion was selected. It then passes the fragment's track, with the mailing checkbox
 * state applied, and the row's bound account to the view model's selectSuggestedAccount.
 */
package com.yandex.passport.domik.suggest;

import android.view.View;

public final class AccountViewHolderClickListener implements View.OnClickListener {
    public final SuggestAccountsFragment.AccountViewHolder holder;

    public AccountViewHolderClickListener(SuggestAccountsFragment.AccountViewHolder accountViewHolder) {
        this.holder = accountViewHolder;
    }

    @Override
    public final void onClick(View view) {
        SuggestAccountsFragment.access$getStatefulReporter(this.holder.getFragment()).onExistingSuggestionSelected();
        SuggestAccountsFragment.access$getViewModel(this.holder.getFragment()).selectSuggestedAccount(SuggestAccountsFragment.access$getRegTrack(this.holder.getFragment()), this.holder.getCurrentSuggestedAccount());
    }
}
