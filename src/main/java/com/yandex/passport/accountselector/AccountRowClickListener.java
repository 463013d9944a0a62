/*
 * Forwards a tap on an account row to the adapter's click callback, passing whatever account the
 * row's holder shows at tap time.
 */
package com.yandex.passport.accountselector;

import android.view.View;

public final class AccountRowClickListener implements View.OnClickListener {
    public final AccountsAdapter.AccountViewHolder holder;

    public AccountRowClickListener(AccountsAdapter.AccountViewHolder accountViewHolder) {
        this.holder = accountViewHolder;
    }

    @Override
    public final void onClick(View view) {
        this.holder.adapter.onAccountClick.invoke(this.holder.getDisplayedAccount());
    }
}
