package com.yandex.passport.internal.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.internal.widget.animation.KeyboardLayoutPreDrawListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A frame that follows whether the soft keyboard covers the window (more than a quarter of the
 * root view's height hidden) and tells its listeners when that changes.
 */
public class KeyboardDetectorLayout extends FrameLayout {

    public interface Listener {
        void onKeyboardVisibilityChanged(boolean shown);
    }

    private final List<Listener> listeners = new ArrayList<>();
    private boolean keyboardShown;

    public KeyboardDetectorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnPreDrawListener(new KeyboardLayoutPreDrawListener(this));
    }

    public void addListener(@NonNull Listener listener) {
        // No check for duplicates: adding a listener twice notifies it twice.
        listeners.add(listener);
    }

    public boolean isKeyboardShown() {
        return keyboardShown;
    }

    /**
     * True when the keyboard appeared or went away since the last check: the listeners have been
     * told and the frame must be laid out again.
     */
    public static boolean needsRelayout(@NonNull KeyboardDetectorLayout layout) {
        Rect visible = new Rect();
        layout.getWindowVisibleDisplayFrame(visible);
        int rootHeight = layout.getRootView().getHeight();
        // More than a quarter hidden counts as shown. With a root height of 2000 and a visible
        // bottom of 1400, 600 is hidden, more than 500, so shown. A bottom of 1600 hides 400, so
        // not shown.
        boolean shown = rootHeight - visible.bottom > rootHeight / 4;
        // Only a change notifies, so repeated pre-draws with the same state stay silent.
        if (shown == layout.keyboardShown) {
            return false;
        }
        // Updated before the listeners run, so isKeyboardShown already returns the new state
        // inside them.
        layout.keyboardShown = shown;
        for (Listener listener : layout.listeners) {
            listener.onKeyboardVisibilityChanged(shown);
        }
        return true;
    }
}
