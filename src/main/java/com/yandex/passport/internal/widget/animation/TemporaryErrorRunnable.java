/*
 * Runnable that dismisses a temporary error view, so the dismissal can be queued or posted with a
 * delay.
 */
package com.yandex.passport.internal.widget.animation;

import com.yandex.passport.internal.widget.TemporaryErrorView;

public final class TemporaryErrorRunnable implements Runnable {

    public final TemporaryErrorView view;

    public TemporaryErrorRunnable(TemporaryErrorView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.dismiss();
    }
}
