package ru.yandex.metrica.tracking;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * Visibility and enabled state of view groups, and views drawn into images.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void setVisibleIfEditable(boolean editable, @NonNull View view) {
        view.setVisibility(editable ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the state on the view and on every view inside it.
     */
    public static void setEnabled(boolean enabled, @NonNull View view) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Recursion reaches every nested group, not just direct children.
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabled(enabled, group.getChildAt(i));
            }
        }
    }

    /**
     * An image of the view as it is drawn now.
     */
    @NonNull
    public static View createCopy(@NonNull View view, @NonNull Context context) {
        // Bitmap.createBitmap throws on a zero size, so a view not yet laid out still gives a 1x1
        // image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        ImageView copy = new ImageView(context);
        copy.setImageBitmap(bitmap);
        copy.setAdjustViewBounds(true);
        return copy;
    }

    /**
     * Puts the view, unseen, beside the anchor in its parent, so it is laid out in the same window
     * and theme. toBitmap takes it out again.
     */
    public static void attachTo(@NonNull View view, @NonNull View anchor) {
        ViewParent parent = anchor.getParent();
        // With no ViewGroup parent nothing is added, and toBitmap then measures the view detached.
        if (parent instanceof ViewGroup) {
            // INVISIBLE still takes part in layout but is not drawn. Index 0 puts it first in
            // drawing order, beneath its siblings.
            view.setVisibility(View.INVISIBLE);
            ((ViewGroup) parent).addView(view, 0);
        }
    }

    /**
     * Measures and lays out the view with the given specs and draws it into a bitmap.
     */
    @NonNull
    public static Bitmap toBitmap(@NonNull View view, int widthMeasureSpec, int heightMeasureSpec) {
        view.measure(widthMeasureSpec, heightMeasureSpec);
        // The view is placed at the origin, so drawing starts at the bitmap's top-left.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()),
                Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Removing the view after drawing undoes attachTo. A view without a ViewGroup parent is
        // left as it is.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return bitmap;
    }
}
