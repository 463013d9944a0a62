/*
 * Click handler for the fragment's next button. It runs the fragment's not-my-account submission,
 * the same path the other-account button takes.
 */
package com.yandex.passport.domik.suggest;

import android.view.View;

public final class NextClickListener implements View.OnClickListener {
    public final SuggestAccountsFragment fragment;

    public NextClickListener(SuggestAccountsFragment suggestAccountsFragment) {
        this.fragment = suggestAccountsFragment;
    }

    @Override
    public final void onClick(View view) {
        SuggestAccountsFragment.access$submitNotMyAccount(this.fragment);
    }
}
