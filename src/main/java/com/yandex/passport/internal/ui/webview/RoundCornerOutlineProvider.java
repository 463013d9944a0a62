/*
 * Outline provider that gives a view a rounded rectangle covering its full width and height. The
 * corner radius is read from the WebContentScreen's getBias on each call, so a new value applies
 * whenever the outline is recomputed.
 */
package com.yandex.passport.internal.ui.webview;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class RoundCornerOutlineProvider extends ViewOutlineProvider {

    public final WebContentScreen viewController;

    public RoundCornerOutlineProvider(WebContentScreen viewController) {
        this.viewController = viewController;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), this.viewController.getBias());
    }
}
