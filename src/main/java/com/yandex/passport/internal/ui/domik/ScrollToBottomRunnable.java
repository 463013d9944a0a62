/*
 * Smoothly scrolls the fragment's scroll view down to the bottom edge of the given text view.
 */
package com.yandex.passport.internal.ui.domik;

import android.widget.ScrollView;
import android.widget.TextView;

import com.yandex.passport.ui.domik.base.BaseAuthFragment;

public final class ScrollToBottomRunnable implements Runnable {
    public final BaseAuthFragment fragment;
    public final TextView textView;

    @Override
    public final void run() {
        ScrollView scrollView = BaseAuthFragment.getScrollView(this.fragment);
        // getBottom is relative to the text view's parent and is 0 before layout, so this must run
        // after the view is laid out.
        scrollView.smoothScrollTo(0, this.textView.getBottom());
    }

    public ScrollToBottomRunnable(BaseAuthFragment baseDomikFragment, TextView textView) {
        this.fragment = baseDomikFragment;
        this.textView = textView;
    }
}
