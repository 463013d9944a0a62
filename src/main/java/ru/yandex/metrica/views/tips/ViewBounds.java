/*
 * Builds a view's rectangle in screen coordinates, from its on-screen location and current width
 * and height.
 */
package ru.yandex.metrica.views.tips;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;

public class ViewBounds {

    /**
     * Before layout, width and height are 0, so the rectangle collapses to the view's top-left
     * point.
     */
    public static Rect getBoundsOnScreen(@NonNull View view) {
        int[] anchorPosOnScreen = new int[2];
        view.getLocationOnScreen(anchorPosOnScreen);

        int[] anchorPosInWindow = new int[2];
        view.getLocationInWindow(anchorPosInWindow);

        return new Rect(
                anchorPosOnScreen[0],
                anchorPosOnScreen[1],
                anchorPosOnScreen[0] + view.getWidth(),
                anchorPosOnScreen[1] + view.getHeight());
    }
}
