/*
 * Shows each counter as a list row: the counter's badge and name, plus a line with its users, new
 * users and sessions. The base adapter supplies the items and the paging, and this class fills in
 * the content rows. A click on a row passes that row's counter to the listener.
 */
package ru.yandex.metrica.ui.counters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.yandex.metrica.adapter.AbsBasePaginateRecyclerAdapter;
import ru.yandex.metrica.format.ValueFormatter;
import ru.yandex.metrica.model.counter.Counter;
import ru.yandex.metrica.model.counter.stats.CounterInfo;
import ru.yandex.metrica.model.counter.stats.CounterStats;
import ru.yandex.metrica.model.meta.FormatType;
import ru.yandex.metrica.views.navigationview.HeaderMenuBinder;
import ru.yandex.mobile.appmetrica.R;

/**
 * Counter rows: the coloured badge and name, as in the drawer header, and the counter's users,
 * new users and sessions. A click hands the counter to the listener.
 */
class CountersAdapter extends AbsBasePaginateRecyclerAdapter<CounterInfo, CountersAdapter.CounterViewHolder> {

    /**
     * Receives the counter of the row the user clicked.
     */
    interface Listener {
        void onCounterClick(@NonNull Counter counter);
    }

    @NonNull
    private final Listener listener;

    CountersAdapter(@NonNull Listener listener) {
        this.listener = listener;
    }

    @Override
    protected CounterViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return new CounterViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_counter, parent, false));
    }

    /**
     * Each bind sets the click listener again, capturing this position's item, so a recycled row
     * always reports the counter it now shows.
     */
    @Override
    protected void onBindContentViewHolder(CounterViewHolder holder, int position) {
        CounterInfo info = getItem(position);
        Context context = holder.itemView.getContext();
        holder.binder.bind(context, info.getCounter());
        CounterStats stats = info.getStats();
        // With no stats the text is emptied rather than left alone, so a recycled row never keeps
        // the previous counter's numbers. Otherwise users, new users and visits are each formatted
        // as INT and filled into counters_stats in that order.
        holder.statsView.setText(stats == null ? "" : context.getString(R.string.counters_stats,
                ValueFormatter.formatValue(context, FormatType.INT, stats.getUsers()),
                ValueFormatter.formatValue(context, FormatType.INT, stats.getNewUsers()),
                ValueFormatter.formatValue(context, FormatType.INT, stats.getVisits())));
        holder.itemView.setOnClickListener(v -> listener.onCounterClick(info.getCounter()));
    }

    /**
     * Looks up the row's views once, when the row is created, so later binds only set their
     * contents.
     */
    static class CounterViewHolder extends RecyclerView.ViewHolder {

        final HeaderMenuBinder binder;
        final TextView statsView;

        CounterViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each row colours its own copy of the badge.
            itemView.findViewById(R.id.counter_icon_bckg).getBackground().mutate();
            // Fills in the badge and name the same way as the drawer header.
            binder = new HeaderMenuBinder(itemView);
            statsView = itemView.findViewById(R.id.counter_stats);
        }
    }
}
