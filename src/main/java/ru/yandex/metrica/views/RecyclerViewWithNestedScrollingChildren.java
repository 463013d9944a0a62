/*
 * Lets a vertically scrolling nested child take touches before this list. dispatchTouchEvent and
 * onInterceptTouchEvent share the dispatchingTouch flag. While a nested child is tracked, the
 * first dispatch runs with interception off. A second dispatch, with interception allowed, follows
 * when the child did not handle the event or has reported that it cannot scroll. The nested-scroll
 * callbacks set and clear the tracked child and the two flags that drive this.
 */
package ru.yandex.metrica.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * {@link RecyclerView} that lets a vertically scrolling nested child handle touches first
 * and dispatches them to itself again when the child does not handle them or cannot scroll further.
 */
public final class RecyclerViewWithNestedScrollingChildren extends RecyclerView {

    /**
     * Child that started the current vertical nested scroll. It is null outside one, and then
     * dispatch behaves like a plain RecyclerView.
     */
    private View nestedScrollChild;

    private boolean dispatchingTouch;
    private boolean scrollStarted;
    /**
     * scrollStarted turns true once the child consumes vertical scroll, after which onNestedScroll
     * ignores the child. parentMayIntercept turns true when the child's first scroll moved
     * nothing, which lets this list take over the gesture.
     */
    private boolean parentMayIntercept;

    public RecyclerViewWithNestedScrollingChildren(Context context) {
        super(context);
    }

    public RecyclerViewWithNestedScrollingChildren(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewWithNestedScrollingChildren(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returns false during the first pass, so the event reaches the child instead of being
        // intercepted here.
        return !dispatchingTouch && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean hasNestedChild = nestedScrollChild != null;
        if (hasNestedChild)
            dispatchingTouch = true;
        boolean handled = super.dispatchTouchEvent(ev);
        if (hasNestedChild) {
            dispatchingTouch = false;
            // Example: a drag at the child's top edge reports dy as unconsumed, so
            // parentMayIntercept turns true. Every later event in that gesture is then dispatched
            // a second time, so this list can intercept and scroll.
            if (!handled || parentMayIntercept)
                handled = super.dispatchTouchEvent(ev);
        }
        return handled;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Accepts any nested scroll that includes the vertical axis; horizontal-only scrolls are
        // declined.
        return (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        if ((axes & View.SCROLL_AXIS_VERTICAL) != 0) {
            nestedScrollChild = target;
            scrollStarted = false;
            parentMayIntercept = false;
        }
        super.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Only the tracked child's first reported scroll decides; once scrollStarted is set, the
        // child keeps the gesture.
        if (target != nestedScrollChild || scrollStarted) {
            return;
        }
        if (dyConsumed != 0) {
            scrollStarted = true;
            parentMayIntercept = false;
        } else if (dyConsumed == 0 && dyUnconsumed != 0) {
            parentMayIntercept = true;
            ViewParent parent = target.getParent();
            if (parent != null) {
                // Clears any earlier disallow request from the child, so the parent chain may
                // intercept again.
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
    }

    @Override
    public void onStopNestedScroll(View child) {
        // Tracking ends with the nested scroll, so the next gesture starts with no child and
        // cleared flags.
        nestedScrollChild = null;
        scrollStarted = false;
        parentMayIntercept = false;
    }
}
