/*
 * Shows a counter's goals as rows of a single-choice list. The constructor copies the given goals
 * into the adapter's own list, optionally behind a "no goal" entry. Each row shows the goal's
 * name, and its item id is the goal's own id. positionOf maps a goal id back to a row so the
 * caller can preselect it.
 */
package ru.yandex.metrica.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ru.yandex.metrica.model.goal.Goal;
import ru.yandex.mobile.appmetrica.R;

/**
 * The goals of a counter as single-choice rows; with withEmpty the first row is the "no goal"
 * entry, whose id is 0.
 */
public class GoalsAdapter extends BaseAdapter {

    public interface ViewListener {
        void onViewCreated(@NonNull View view);
    }

    @NonNull
    private final List<Goal> goals = new ArrayList<>();
    @Nullable
    private ViewListener viewListener;

    public GoalsAdapter(@NonNull Resources resources, @NonNull List<Goal> goals, boolean withEmpty) {
        if (withEmpty) {
            // The empty entry is added before the copied goals, so with withEmpty every real goal
            // sits one row further down.
            this.goals.add(Goal.empty(resources.getString(R.string.goal_empty)));
        }
        // The elements are copied, so later adds to or removals from the caller's list do not
        // change the rows.
        this.goals.addAll(goals);
    }

    public void setViewListener(@Nullable ViewListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * The row of the goal with this id, or -1.
     */
    public int positionOf(int goalId) {
        // This is a linear scan that returns the first row whose id matches.
        for (int i = 0; i < goals.size(); i++) {
            if (goals.get(i).getId() == goalId) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return goals.size();
    }

    @Override
    public Goal getItem(int position) {
        return goals.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The goal id, not the row position, becomes the item id that list callbacks report.
        return goals.get(position).getId();
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_option, parent, false);
            // The listener runs only when a row is inflated, not when a recycled row is rebound.
            // Styling it applies there therefore lasts for the row's whole life.
            if (viewListener != null) {
                viewListener.onViewCreated(view);
            }
        }
        ((TextView) view).setText(getItem(position).getName());
        return view;
    }
}
