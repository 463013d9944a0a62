// Stand-in for the chart library (no registry serves it): turns a chart's touches into gestures and
// reports them to the chart's gesture listener. Charts here neither scale nor drag.
package com.github.mikephil.charting.listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class ChartTouchListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * The library's ChartGesture also has drag, zoom and rotate constants (DRAG, X_ZOOM, Y_ZOOM,
     * PINCH_ZOOM, ROTATE); this stub has only these five.
     */
    public enum ChartGesture {
        NONE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }

    private final GestureDetector detector;
    private OnChartGestureListener listener;
    private ChartGesture lastGesture = ChartGesture.NONE;

    public ChartTouchListener(Context context) {
        detector = new GestureDetector(context, this);
    }

    public void setGestureListener(OnChartGestureListener listener) {
        this.listener = listener;
    }

    /** Always takes the touch, so the whole gesture comes here. */
    public boolean onTouch(MotionEvent event) {
        if (listener != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            listener.onChartGestureStart(event, lastGesture);
        }
        detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (listener != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            listener.onChartGestureEnd(event, lastGesture);
        }
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        lastGesture = ChartGesture.SINGLE_TAP;
        if (listener != null) listener.onChartSingleTapped(e);
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        lastGesture = ChartGesture.DOUBLE_TAP;
        if (listener != null) listener.onChartDoubleTapped(e);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        lastGesture = ChartGesture.LONG_PRESS;
        if (listener != null) listener.onChartLongPressed(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        lastGesture = ChartGesture.FLING;
        if (listener != null) listener.onChartFling(e1, e2, velocityX, velocityY);
        return true;
    }
}
