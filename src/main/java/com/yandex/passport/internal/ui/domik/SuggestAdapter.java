package com.yandex.passport.internal.ui.domik;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.passport.R;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter that shows suggestion strings as buttons and reports a tapped string to its
 * OnSuggestClickListener. setSuggestions replaces the whole list and triggers a full rebind, and
 * each bind sets the button text and a fresh click listener carrying that row's string.
 */
public class SuggestAdapter extends RecyclerView.Adapter<SuggestAdapter.SuggestViewHolder> {
    @NonNull
    public final OnSuggestClickListener listener;
    /**
     * Owned by the adapter: setSuggestions copies elements into it, so later changes to the
     * caller's list are not seen.
     */
    public final List<String> suggestions = new ArrayList<>();

    public interface OnSuggestClickListener {
        void onSuggestClick(@NonNull String str);
    }

    public class SuggestViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public final Button button;

        public SuggestViewHolder(View view) {
            super(view);
            // The root of the inflated item layout must be a Button, or this cast throws.
            this.button = (Button) view;
        }

        public void bind(String str) {
            this.button.setText(str);
            // Each bind replaces the listener, so a recycled holder reports its current string,
            // not an earlier one.
            this.button.setOnClickListener(view -> onItemClicked(str, view));
        }

        private void onItemClicked(String str, View view) {
            SuggestAdapter.this.listener.onSuggestClick(str);
        }
    }

    public SuggestAdapter(@NonNull OnSuggestClickListener onSuggestClickListener) {
        this.listener = onSuggestClickListener;
    }

    public static OnSuggestClickListener listenerOf(SuggestAdapter adapter) {
        return adapter.listener;
    }

    @Override
    @NonNull
    public SuggestViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return new SuggestViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.passport_item_suggest, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SuggestViewHolder suggestViewHolder, int i) {
        suggestViewHolder.bind(this.suggestions.get(i));
    }

    @Override
    public int getItemCount() {
        return this.suggestions.size();
    }

    public void setSuggestions(@NonNull List<String> list) {
        this.suggestions.clear();
        this.suggestions.addAll(list);
        notifyDataSetChanged();
    }
}
