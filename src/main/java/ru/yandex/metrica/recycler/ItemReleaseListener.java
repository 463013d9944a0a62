/*
 * Single-method callback handed the RecyclerView view holder of a released item.
 */
package ru.yandex.metrica.recycler;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemReleaseListener {
    void onItemReleased(RecyclerView.ViewHolder viewHolder);
}
