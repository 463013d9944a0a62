/*
 * Runs the controller's skip action when the skip button is clicked; unlike the skip menu item, a
 * button click never calls reportSkip.
 */
package com.yandex.passport.a.u.i.domik.liteRegistration;

import android.view.View;

public final class SkipClickListener implements View.OnClickListener {
    public final SkipMenuController skipController;

    @Override
    public final void onClick(View view) {
        this.skipController.skipAction.invoke();
    }

    public SkipClickListener(SkipMenuController skipMenuController) {
        this.skipController = skipMenuController;
    }
}
