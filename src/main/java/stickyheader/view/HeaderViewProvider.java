package stickyheader.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View provider for header views
 */
@SuppressWarnings("unused")
public interface HeaderViewProvider {
    /**
     * @param parent   the RecycleView for which the header is displayed
     * @param position the adapter position for the header
     * @return an inflated and bound header View
     */
    View getHeaderView(RecyclerView parent, int position);
}
