/*
 * Long-press listener on an account row that reports the row's current account to the adapter's
 * long-click callback.
 */
package com.yandex.passport.accountselector;

import android.view.View;

public final class AvatarLoader implements View.OnLongClickListener {
    public final AccountsAdapter.AccountViewHolder holder;

    public AvatarLoader(AccountsAdapter.AccountViewHolder accountViewHolder) {
        this.holder = accountViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.holder.adapter.onAccountLongClick.invoke(this.holder.getDisplayedAccount());
        // Returning true consumes the long press, so Android does not also fire the row's click.
        return true;
    }
}
