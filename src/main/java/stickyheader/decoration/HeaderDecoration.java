package stickyheader.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import stickyheader.dimension.MarginCalculator;
import stickyheader.orientation.OrientationProvider;

/**
 * Draws header views of a RecyclerView onto a canvas
 */
@SuppressWarnings("unused")
public class HeaderDecoration {
    private final OrientationProvider orientationProvider;
    private final MarginCalculator boundsHelper;
    /**
     * Reused on every draw so that no Rect is allocated per frame.
     */
    private final Rect headerBounds = new Rect();

    /**
     * @param orientationProvider  the OrientationProvider
     */
    public HeaderDecoration(OrientationProvider orientationProvider) {
        this(orientationProvider, new MarginCalculator());
    }

    private HeaderDecoration(OrientationProvider orientationProvider, MarginCalculator boundsHelper) {
        this.orientationProvider = orientationProvider;
        this.boundsHelper = boundsHelper;
    }

    /**
     * Draws a header to the provided Canvas. The header will be offset by the given translations.
     *
     * @param parent the RecyclerView
     * @param canvas the Canvas
     * @param view   the new Header View
     * @param offset the offset for the header
     */
    public void drawHeader(RecyclerView parent, Canvas canvas, View view, Rect offset) {
        // The save and restore pair keeps this clip and translation from reaching later drawing on
        // the same canvas.
        canvas.save();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // When clipToPadding is on, the header is clipped so it is not drawn over the list's
        // padding.
        if (layoutManager.getClipToPadding()) {
            calculateHeaderBounds(headerBounds, parent, view);
            canvas.clipRect(headerBounds);
        }
        canvas.translate(offset.left, offset.top);
        view.draw(canvas);
        canvas.restore();
    }

    /**
     * The bounds are the parent's area inside its padding. The header's right or bottom margin,
     * read first, also pulls in the cross-axis edge.
     */
    private void calculateHeaderBounds(Rect bounds, RecyclerView parent, View view) {
        // fills bounds with the header's margins, which are used below
        boundsHelper.initMargins(bounds, view);

        // Example: width 1080, right padding 16 and right margin 8 give a right edge of 1056.
        if (orientationProvider.getOrientation(parent) == RecyclerView.VERTICAL) {
            bounds.set(
                    parent.getPaddingLeft(),
                    parent.getPaddingTop(),
                    parent.getWidth() - parent.getPaddingRight() - bounds.right,
                    parent.getHeight() - parent.getPaddingBottom()
            );
        } else {
            bounds.set(
                    parent.getPaddingLeft(),
                    parent.getPaddingTop(),
                    parent.getWidth() - parent.getPaddingRight(),
                    parent.getHeight() - parent.getPaddingBottom() - bounds.bottom
            );
        }
    }
}
