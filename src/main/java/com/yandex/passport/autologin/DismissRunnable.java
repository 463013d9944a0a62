package com.yandex.passport.autologin;

import com.yandex.passport.internal.ui.autologin.DismissHelper;

/**
 * Runs the helper's dismiss action once its timeout has passed.
 */
public final class DismissRunnable implements Runnable {
    public final DismissHelper helper;

    public DismissRunnable(DismissHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        // The callback is read when the timeout fires, so the action current at that moment is the
        // one run.
        DismissHelper.getOnDismiss(helper).invoke();
    }
}
