/*
 * Describes one visibility change, either of the whole application or of a single view, built only
 * through the four static factories. The view is held weakly, so getView returns null for
 * application events and after the view has been collected. VisibilityTracker dispatches on
 * getType.
 */
package ru.yandex.metrica.visibility;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public class VisibilityEvent {

    /**
     * Type values compared in VisibilityTracker; application events never carry a view.
     */
    public static final int APPLICATION_VISIBILITY = 0;
    public static final int VIEW_VISIBILITY = 1;

    private int type;
    private boolean visible;

    @Nullable
    private WeakReference<View> viewRef;

    private VisibilityEvent(int type, boolean visible, @Nullable View view) {
        this.type = type;
        this.visible = visible;

        // Application events pass null, leaving viewRef null.
        if (view != null) {
            this.viewRef = new WeakReference<>(view);
        }
    }

    @NonNull
    public static VisibilityEvent shownFor(@NonNull View view) {
        return new VisibilityEvent(VIEW_VISIBILITY, true, view);
    }

    @NonNull
    public static VisibilityEvent hiddenFor(@NonNull View view) {
        return new VisibilityEvent(VIEW_VISIBILITY, false, view);
    }

    @NonNull
    public static VisibilityEvent hidden() {
        return new VisibilityEvent(APPLICATION_VISIBILITY, false, null);
    }

    @NonNull
    public static VisibilityEvent shown() {
        return new VisibilityEvent(APPLICATION_VISIBILITY, true, null);
    }

    public boolean isVisible() {
        return visible;
    }

    public int getType() {
        return type;
    }

    @Nullable
    public View getView() {
        return viewRef == null ? null : viewRef.get();
    }
}
