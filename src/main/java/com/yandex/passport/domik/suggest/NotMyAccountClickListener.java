/*
 * Click handler for the other-account button. It goes through the fragment's submitNotMyAccount,
 * which reports the choice and routes to registration without suggestions.
 */
package com.yandex.passport.domik.suggest;

import android.view.View;

public final class NotMyAccountClickListener implements View.OnClickListener {
    public final SuggestAccountsFragment fragment;

    public NotMyAccountClickListener(SuggestAccountsFragment suggestAccountsFragment) {
        this.fragment = suggestAccountsFragment;
    }

    @Override
    public final void onClick(View view) {
        SuggestAccountsFragment.access$submitNotMyAccount(this.fragment);
    }
}
