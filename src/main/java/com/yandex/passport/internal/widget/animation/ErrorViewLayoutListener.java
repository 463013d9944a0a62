/*
 * Global layout listener that positions an error view relative to its anchor and keeps it
 * translated upward by its own height.
 */
package com.yandex.passport.internal.widget.animation;

import android.view.ViewTreeObserver;

import com.yandex.passport.internal.widget.ErrorView;

public final class ErrorViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ErrorView errorView;

    public ErrorViewLayoutListener(ErrorView errorView) {
        this.errorView = errorView;
    }

    @Override
    public void onGlobalLayout() {
        // Once an anchor is known, pad the view down to the anchor's screen position.
        if (ErrorView.getAnchor(errorView) != null) {
            int[] coords = new int[2];
            ErrorView.getAnchorChecked(errorView).getLocationOnScreen(coords);
            // Top padding is the anchor's on-screen y plus the margin, bottom padding is the
            // margin alone; e.g. anchor y 200 and margin 16 give top 216, bottom 16.
            errorView.setPadding(0, coords[1] + ErrorView.getVerticalMargin(errorView),
                    0, ErrorView.getVerticalMargin(errorView));
            // Removal happens only once an anchor exists, so earlier layout passes keep calling
            // back until one is set.
            errorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        // Runs on every pass, shifting the view up by its full measured height so it sits just
        // above its laid-out position.
        errorView.setTranslationY(-((float) errorView.getMeasuredHeight()));
    }

}
