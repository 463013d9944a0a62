package ru.yandex.metrica.views.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Sets each item's bottom offset and gives only the item at layout position 0 a top offset of
 * edgeSpacing. All other items get a top offset of zero.
 */
public class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int edgeSpacing;
    private final int itemSpacing;


    /**
     * @param bottomSpacing margin for the top and bottom edges
     * @param itemSpacing   spacing subtracted twice from the bottom offset of inner items
     */
    public EdgeSpacingDecoration(int bottomSpacing, int itemSpacing) {
        this.edgeSpacing = bottomSpacing;
        this.itemSpacing = itemSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int pos = parent.getChildLayoutPosition(view);

        if (pos == state.getItemCount() - 1) {
            outRect.bottom = edgeSpacing;
        } else {
            // Inner items get edgeSpacing minus twice itemSpacing, e.g. 16 and 4 give 8. The
            // offset goes negative when itemSpacing exceeds half of edgeSpacing.
            outRect.bottom = edgeSpacing - itemSpacing * 2;
        }

        if (pos == 0) {// first
            outRect.top = edgeSpacing;
        } else {
            outRect.top = 0;
        }


    }

}
