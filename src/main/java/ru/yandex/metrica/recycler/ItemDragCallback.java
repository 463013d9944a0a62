/*
 * Drives vertical drag-to-reorder for a RecyclerView through ItemTouchHelper, with swiping and
 * long-press start turned off, so a drag begins only when other code calls the helper's startDrag.
 * Moves are limited to holders of the same view type and to targets within the adapter's drag
 * range. View holders that implement DragStateListener are told when a drag starts, when hovering
 * starts and ends while the dragged item is drawn, and when the drag ends.
 */
package ru.yandex.metrica.recycler;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import timber.log.Timber;

public class ItemDragCallback extends ItemTouchHelper.Callback {

    /**
     * The holder that last got onHoverStart; it keeps onHoverStart from firing again on every
     * drawn frame of the same drag.
     */
    private RecyclerView.ViewHolder hoveredHolder;
    private DragRangeAdapter adapter;

    public ItemDragCallback(@NonNull DragRangeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        if (viewHolder instanceof DragStateListener) {
            ((DragStateListener) viewHolder).onDragEnd();
        }
    }

    @Override
    public int getBoundingBoxMargin() {
        return super.getBoundingBoxMargin();
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Called before super so the holder hears of the drag start; idle transitions are skipped
        // because the end of a drag is reported in clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof DragStateListener) {
            ((DragStateListener) viewHolder).onDragStart();
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Timber.d("getMovementFlags");
        return ItemTouchHelper.Callback.makeMovementFlags(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                0
        );
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder instanceof DragStateListener) {
            DragStateListener dragStateListener = (DragStateListener) viewHolder;

            // Only positive offsets count: with a finger still down dragged is true, while after
            // release with dX 0 and dY -20 dragged is false and onHoverEnd runs.
            boolean dragged = isCurrentlyActive || dX > 0 || dY > 0;
            if (dragged && viewHolder != hoveredHolder) {
                dragStateListener.onHoverStart();
                hoveredHolder = viewHolder;
            } else if (!dragged) {
                dragStateListener.onHoverEnd();
                hoveredHolder = null;
            }
        }

        super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Timber.d("onMove");
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        final int fromPos = viewHolder.getAdapterPosition();
        final int toPos = target.getAdapterPosition();
        // Only the target position is checked: with range 2 to 6, a target at 5 moves the item and
        // returns true, while a target at 6 returns false and nothing moves.
        if (toPos >= adapter.getStartPosition() && toPos < adapter.getEndPosition()) {
            adapter.moveItem(fromPos, toPos);
            return true;
        }

        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
