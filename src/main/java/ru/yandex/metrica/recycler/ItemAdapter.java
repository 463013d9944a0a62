package ru.yandex.metrica.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Creates and binds view holders, and gives the view type per position.
 */
public interface ItemAdapter<VH extends RecyclerView.ViewHolder> {
    VH onCreateViewHolder(ViewGroup parent);

    int getItemViewType(int position);

    void onBindViewHolder(VH holder, int position);
}
