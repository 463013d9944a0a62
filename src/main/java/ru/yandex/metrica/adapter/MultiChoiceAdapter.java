/*
 * Shows options as checkable rows in single- or multi-select mode, leaving the selection state to
 * subclasses through the abstract callbacks. A tap flips the row's check, reports the item to the
 * subclass, and in multi-select mode moves it to the edge of the selected block at the top, so
 * selected items stay before unselected ones. getHeaderId marks the first row and the row right
 * after the selected block so section headers from onCreateViewHolder can appear there.
 */
package ru.yandex.metrica.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Collections;
import java.util.List;

import timber.log.Timber;

import ru.yandex.metrica.recycler.ItemAdapter;
import ru.yandex.mobile.appmetrica.R;

public abstract class MultiChoiceAdapter<T>
        extends AbsBasePaginateRecyclerAdapter<T, MultiChoiceAdapter.ViewHolder>
        implements ItemAdapter<MultiChoiceAdapter.HeaderViewHolder>, View.OnClickListener {

    /**
     * Used only to scroll back to the top after the first row is moved away.
     */
    private RecyclerView recyclerView;

    private boolean multiSelect;

    /**
     * Data is added only in multi-select mode; in single-select mode the list starts empty until
     * setItems or addItems is called.
     */
    public MultiChoiceAdapter(List<T> data, boolean multiSelect) {
        this.multiSelect = multiSelect;
        if (multiSelect)
            addItems(data);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View view) {
        // The holder comes from the tag set in onBindContentViewHolder.
        int sp = ((ViewHolder) view.getTag()).getAdapterPosition();
        // The count is taken before the subclass callback changes the selection. With 3 selected
        // items at 0 to 2, selecting row 7 moves it to 3, the end of the grown block; deselecting
        // row 1 decrements the count to 2 and moves it to 2, the first unselected slot.
        int selectedItemsCount = getSelectedItems().size();
        CheckedTextView checkedView = (CheckedTextView) view;
        boolean newCheckedValue = !checkedView.isChecked();

        checkedView.setChecked(newCheckedValue);

        if (checkedView.isChecked()) {
            onItemSelected(getItem(sp));
            moveItem(sp, selectedItemsCount);
        } else {
            onItemDeselected(getItem(sp));
            moveItem(sp, --selectedItemsCount);
        }
    }

    @Override
    protected ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_option_multichoice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindContentViewHolder(final ViewHolder holder, final int position) {
        T object = getItem(position);
        if (object != null) {
            holder.checkedTextView.setText(object.toString());
            // Lets onClick get back from the clicked view to the holder and its adapter position.
            holder.checkedTextView.setTag(holder);
            holder.checkedTextView.setChecked(isItemChecked(object));
            holder.checkedTextView.setOnClickListener(this);
        }
    }

    // 1 for the position right after the selected items, 0 for the first position
    @Override
    public int getHeaderId(int position) {
        // When nothing is selected, position 0 matches this test and gets 1, not 0.
        if (position == getSelectedCount())
            return 1;

        if (position == 0)
            return 0;

        return -1;
    }

    @Override
    public HeaderViewHolder onCreateViewHolder(ViewGroup parent) {
        Timber.d("onCreateHeaderViewHolder");
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_multichoice_header, parent, false);

        return new HeaderViewHolder(view);
    }

    @Override
    public void bindHeaderViewHolder(HeaderViewHolder viewHolder, int headerPosition) {

    }

    public abstract List<T> getSelectedItems();

    public abstract int getSelectedCount();

    public abstract void onItemDeselected(T item);

    public abstract void onItemSelected(T item);

    public abstract boolean isItemChecked(T item);

    /**
     * Moves the item by adjacent swaps followed by a single move notification, so the items in
     * between shift by one and the rest keep their order.
     */
    private void moveItem(int oldPosition, int newPosition) {
        if (!multiSelect) {
            // In single-select mode items never move; only the tapped row is rebound to show its
            // new check state.
            notifyContentItemChanged(oldPosition);
            return;
        }

        // This is the row just after the item's new place. It is rebound so it reflects the new
        // boundary that getHeaderId reports.
        int divider = newPosition + 1;

        // A target outside the content range only rebinds the tapped row.
        if (newPosition >= getContentItemCount()) {
            notifyContentItemChanged(oldPosition);
            return;
        }

        // The item is already at the edge of the block; rebinding it and the row after it
        // refreshes both around the boundary.
        if (oldPosition == newPosition) {
            notifyContentItemChanged(oldPosition);

            if (divider < getContentItemCount())
                notifyContentItemChanged(divider);

            return;
        }

        if (oldPosition < newPosition) {
            // Each swap carries the item one step forward: moving 1 to 3 turns [a, b, c, d] into
            // [a, c, d, b].
            for (int i = oldPosition; i < newPosition; ++i) {
                List<T> list = getItems();
                int j = i + 1;

                Collections.swap(list, i, j);

            }
        } else {
            for (int i = oldPosition; i > newPosition; --i) {
                Collections.swap(getItems(), i, i - 1);
            }
        }

        notifyItemMoved(oldPosition, newPosition);

        // Keeps the list showing position 0 after the first row moves down.
        if (oldPosition == 0 && recyclerView != null)
            recyclerView.scrollToPosition(0);

        // Only downward moves rebind the row after the new position.
        if (oldPosition < newPosition && divider < getContentItemCount()) {
            notifyContentItemChanged(divider);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_option)
        CheckedTextView checkedTextView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        HeaderViewHolder(View view) {
            super(view);
        }
    }
}
