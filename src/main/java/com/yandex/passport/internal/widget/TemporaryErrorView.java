/*
 * Shows an error text and posts a TemporaryErrorRunnable to the view's queue to run after three
 * seconds; show and dismiss both remove that runnable before acting, so at most one of them is
 * pending.
 */
package com.yandex.passport.internal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.yandex.passport.internal.widget.animation.TemporaryErrorRunnable;

/**
 * An error text that hides itself a few seconds after it is shown.
 */
public class TemporaryErrorView extends AppCompatTextView {
    private static final long SHOW_MILLIS = 3000;

    private final Runnable dismissRunnable = new TemporaryErrorRunnable(this);

    public TemporaryErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(@NonNull CharSequence message) {
        setText(message);
        setVisibility(View.VISIBLE);
        // Cancels the timer from an earlier show, so a repeated message stays the full three
        // seconds instead of ending when the old timer fires.
        removeCallbacks(dismissRunnable);
        postDelayed(dismissRunnable, SHOW_MILLIS);
    }

    public void dismiss() {
        // Removing the pending runnable keeps it from running after the view is already gone.
        removeCallbacks(dismissRunnable);
        setVisibility(View.GONE);
    }
}
