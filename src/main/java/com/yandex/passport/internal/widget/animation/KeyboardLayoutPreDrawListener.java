package com.yandex.passport.internal.widget.animation;

import android.view.ViewTreeObserver;

import com.yandex.passport.internal.widget.KeyboardDetectorLayout;

public final class KeyboardLayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final KeyboardDetectorLayout layout;

    public KeyboardLayoutPreDrawListener(KeyboardDetectorLayout layout) {
        this.layout = layout;
    }

    // Skips this frame and requests a new layout when the layout needs one.
    @Override
    public final boolean onPreDraw() {
        boolean keepOn = KeyboardDetectorLayout.needsRelayout(layout);
        if (keepOn) {
            layout.requestLayout();
        }
        // Returning false cancels this draw. The listener never removes itself, so the check
        // repeats each frame.
        return !keepOn;
    }

}
