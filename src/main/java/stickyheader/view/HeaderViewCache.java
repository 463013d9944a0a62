/*
 * Returns a measured, laid-out header view for an adapter position, building each header at most
 * once per header id. On a miss the adapter creates and binds a holder, and the view is measured
 * against the RecyclerView's size and padding by orientation, laid out at the origin and stored.
 */
package stickyheader.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView;

import stickyheader.StickyHeaderAdapter;
import stickyheader.orientation.OrientationProvider;

/**
 * Caches created header views for future reuse
 */
@SuppressWarnings("unused")
public class HeaderViewCache implements HeaderViewProvider {
    /**
     * Maps header id to its built view; entries are added on a miss and this class never removes
     * them.
     */
    private final LongSparseArray<View> headerCache = new LongSparseArray<>();
    private final StickyHeaderAdapter adapter;
    private final OrientationProvider orientationProvider;

    /**
     * @param adapter An adapter which is used to create, bind and look up headers by header id
     * @param orientationProvider The orientation provider
     */
    public HeaderViewCache(@NonNull StickyHeaderAdapter adapter, @NonNull OrientationProvider orientationProvider) {
        this.adapter = adapter;
        this.orientationProvider = orientationProvider;
    }

    @Override
    public View getHeaderView(RecyclerView parent, int position) {
        final long headerId = adapter.getHeaderId(position);
        View headerView = headerCache.get(headerId);
        if (headerView == null) {
            final RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(parent);
            // Bound with the first position that asked for this id; later positions sharing the id
            // reuse this view without being bound again.
            adapter.onBindHeaderViewHolder(holder, position);
            headerView = holder.itemView;
            ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
            // The measure steps below read layoutParams.width and height, so a view without params
            // gets WRAP_CONTENT for both.
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                headerView.setLayoutParams(layoutParams);
            }

            int widthSpec;
            int heightSpec;

            // In a vertical list the header fills the width exactly and takes any height it needs;
            // a horizontal list swaps the two.
            if (orientationProvider.getOrientation(parent) == RecyclerView.VERTICAL) {
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            } else {
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.UNSPECIFIED);
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.EXACTLY);
            }
            // Padding is subtracted from the parent size, so e.g. width 1080 with 16 + 16 padding
            // and MATCH_PARENT gives an exact 1048.
            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                    parent.getPaddingLeft() + parent.getPaddingRight(),
                    layoutParams.width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                    parent.getPaddingTop() + parent.getPaddingBottom(),
                    layoutParams.height);

            headerView.measure(childWidth, childHeight);
            // Placed at 0,0 in its own coordinates; HeaderDecoration.drawHeader positions it by
            // translating the canvas.
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
            headerCache.put(headerId, headerView);
        }
        return headerView;
    }
}
