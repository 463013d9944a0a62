package ru.yandex.metrica.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Creates and binds the header views of a list, and gives the header id of each position (-1: none).
 */
public interface ItemAdapter<VH extends RecyclerView.ViewHolder> {
    VH onCreateViewHolder(ViewGroup parent);

    int getHeaderId(int position);

    void bindHeaderViewHolder(VH holder, int position);
}
