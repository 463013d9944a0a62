/*
 * Click listener for the add-another-account button; each tap goes through the fragment's static
 * bridge, which reports the action and opens the identifier or registration flow.
 */
package com.yandex.passport.accountselector;

import android.view.View;

public final class AddAccountClickListener implements View.OnClickListener {
    public final AccountSelectorFragment fragment;

    public AddAccountClickListener(final AccountSelectorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AccountSelectorFragment.callOpenAddAccount(fragment);
    }
}
