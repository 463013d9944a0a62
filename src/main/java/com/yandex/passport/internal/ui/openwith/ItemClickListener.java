/*
 * Forwards a tap on a grid cell to the adapter's onElementClicked callback, passing the item last
 * bound to that holder. A tap before any bind throws from getCurrentItem.
 */
package com.yandex.passport.internal.ui.openwith;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

    public final OpenWithAdapter.ItemViewHolder holder;

    @Override
    public final void onClick(View view) {
        OpenWithAdapter.getOnElementClicked(this.holder.adapter).invoke(OpenWithAdapter.getCurrentItem(this.holder));
    }

    public ItemClickListener(OpenWithAdapter.ItemViewHolder itemViewHolder) {
        this.holder = itemViewHolder;
    }
}
