/*
 * Draws a header above each RecyclerView item whose adapter position has a header id. The header
 * views are built by the ItemAdapter, once per id, and cached. getItemOffsets pushes such items
 * down by the header's height. onDraw paints the headers whose slot starts below the list's top
 * edge, and onDrawOver paints the rest over the items at the same offset.
 */
package ru.yandex.metrica.views.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView;

import ru.yandex.metrica.recycler.ItemAdapter;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final ItemAdapter adapter;
    /**
     * Built header views are kept for as long as this decoration lives; nothing here removes them.
     */
    private final HeaderViewCache headerCache;

    public StickyHeaderDecoration(ItemAdapter adapter) {
        this.adapter = adapter;
        this.headerCache = new HeaderViewCache();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int adapterPosition = parent.getChildAdapterPosition(view);

        boolean isHeader = isHeader(adapterPosition);

        if (isHeader) {
            View headerView = headerCache.getHeaderView(parent, adapterPosition);
            outRect.top = headerView.getHeight();
        } else {
            outRect.top = 0;
            outRect.bottom = 0;
        }

    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        final int contactPoint = parent.getPaddingLeft();
        final int childCount = parent.getChildCount();

        for (int layoutPos = 0; layoutPos < childCount; layoutPos++) {
            int adapterPos = parent.getChildAdapterPosition(
                    parent.getChildAt(layoutPos)
            );
            // Children that are being removed or are not yet bound report NO_POSITION, so there is
            // no header to look up for them.
            if (adapterPos != RecyclerView.NO_POSITION && isHeader(adapterPos)) {
                View headerView = headerCache.getHeaderView(parent, adapterPos);
                View childAt = parent.getChildAt(layoutPos);
                // Top of the header's slot. For example, a child at top 100 with a header 60 high
                // gives 40.
                int childTop = childAt.getTop() - headerView.getHeight();

                if (childTop > 0) {
                    canvas.save();

                    // The header was laid out at 0,0, so the canvas is moved to the left padding
                    // and the slot's top before drawing. The canvas is then restored so that later
                    // drawing is unaffected.
                    canvas.translate(contactPoint, childTop);
                    headerView.draw(canvas);

                    canvas.restore();
                }
            }
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        final int contactPoint = parent.getPaddingLeft();
        final int childCount = parent.getChildCount();

        for (int layoutPos = 0; layoutPos < childCount; layoutPos++) {
            final int adapterPos = parent.getChildAdapterPosition(
                    parent.getChildAt(layoutPos)
            );
            if (adapterPos != RecyclerView.NO_POSITION && isHeader(adapterPos)) {
                View headerView = headerCache.getHeaderView(parent, adapterPos);
                View childAt = parent.getChildAt(layoutPos);
                int childTop = childAt.getTop() - headerView.getHeight();

                // This is the complement of onDraw's test, so each header is drawn in exactly one
                // of the two passes. For example, a child at top 40 with a header 60 high gives
                // -20. That header is drawn over the items, with its top 20 pixels above the
                // list's top.
                if (childTop <= 0) {
                    canvas.save();

                    canvas.translate(contactPoint, childTop);
                    headerView.draw(canvas);

                    canvas.restore();
                }
            }
        }
    }


    private class HeaderViewCache {

        private final LongSparseArray<View> headers = new LongSparseArray<>();

        View getHeaderView(RecyclerView parent, int childAdapterPosition) {
            // On a cache miss, the view is created by the adapter and bound with the first
            // position that asks for this header id.
            long itemId = adapter.getHeaderId(childAdapterPosition);
            View view = headers.get(itemId);

            if (view == null) {
                final RecyclerView.ViewHolder viewHolder = adapter.onCreateViewHolder(parent);
                adapter.bindHeaderViewHolder(viewHolder, childAdapterPosition);
                view = viewHolder.itemView;

                if (view.getLayoutParams() == null) {
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }

                // Width is bounded by the list's width minus its horizontal padding. Height stays
                // unspecified, so a wrap-content header takes its natural height.
                int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

                int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                        parent.getPaddingLeft() + parent.getPaddingRight(),
                        view.getLayoutParams().width
                );
                int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                        parent.getPaddingTop() + parent.getPaddingBottom(),
                        view.getLayoutParams().height
                );

                view.measure(childWidth, childHeight);
                // Laying the view out at the origin gives getHeight a value and lets draw run,
                // even though the header is never attached to the list.
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

                headers.put(itemId, view);
            }

            return view;
        }
    }


    /**
     * Header ids of 0 or more mark a position that gets a header; -1 or lower means it gets none.
     */
    private boolean isHeader(int position) {
        return adapter.getHeaderId(position) > -1;
    }

}
