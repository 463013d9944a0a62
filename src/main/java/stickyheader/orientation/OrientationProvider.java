package stickyheader.orientation;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells header code which axis a RecyclerView scrolls along and whether its layout is reversed.
 */
public interface OrientationProvider {

    /**
     * @param recyclerView The RecyclerView.
     * @return One of {@link RecyclerView#HORIZONTAL} or {@link RecyclerView#VERTICAL}
     */
    int getOrientation(RecyclerView recyclerView);

    /**
     * @param recyclerView The RecyclerView.
     * @return {@code true} if the layout is reversed, {@code false} otherwise.
     */
    boolean isReverseLayout(RecyclerView recyclerView);
}
