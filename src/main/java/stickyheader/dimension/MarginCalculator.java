package stickyheader.dimension;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Reads a view's margins into a Rect.
 */
public class MarginCalculator {

    /**
     * Sets the rect to the view's left, top, right and bottom margins, or to zero when its layout
     * params have no margins.
     */
    public void initMargins(Rect margins, View view) {
        // Null layout params fail the instanceof check too, so they also give zeros.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
            margins.set(marginParams.leftMargin, marginParams.topMargin,
                    marginParams.rightMargin, marginParams.bottomMargin);
        } else {
            // Reset explicitly so a reused rect does not keep the previous view's margins.
            margins.set(0, 0, 0, 0);
        }
    }
}
