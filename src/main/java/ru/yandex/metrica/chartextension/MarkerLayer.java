/*
 * Overlay view stacked on a CommentableChart. It paints the chart's highlights and highlighted
 * comments on its own canvas, positions a single MarkerView over the highlighted point, and
 * forwards touch events to a listener. Callers attach the chart with setChart and the marker with
 * setMarkerView, then drive the view through highlightAt, highlightAll or highlightComments. Each
 * of these updates the chart's state and invalidates, so onDraw repaints through drawOverlay and
 * drawUnderlay. Marker moves are animated according to distance, and showing and hiding use short
 * slide-and-fade animations.
 */
package ru.yandex.metrica.chartextension;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import ru.yandex.metrica.views.animation.AnimatorEndListener;

/**
 * Layer that is on top of the LineChart and displays data markers
 */
public class MarkerLayer extends FrameLayout {
    /**
     * Sole child view after setMarkerView; hideMarker and moveMarkerTo assume it is set.
     */
    protected MarkerView markerView;
    private MarkerTouchListener touchListener;
    /**
     * While null, onDraw and all highlight methods do nothing.
     */
    private CommentableChart chart;
    /**
     * X passed to the previous moveMarkerTo call, used to measure how far the marker moves.
     */
    private float lastX;
    /**
     * animating stays true while the show animation runs, so a second show cannot restart it.
     */
    private boolean markerVisible, animating;
    private int animDuration;
    private float yOffset;
    /**
     * Pixel distances scaled by screen density; they choose between jumping and animating moves
     * and set the move duration.
     */
    private float nearThreshold, midThreshold, farThreshold;

    public interface MarkerTouchListener {
        void onMarkerMove(MotionEvent e);

        void onMarkerRelease(MotionEvent e);

        void onMarkerPress(MotionEvent e);
    }


    public MarkerLayer(Context context) {
        super(context);
        initDimensions();
    }

    public MarkerLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimensions();
    }

    public MarkerLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimensions();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MarkerLayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDimensions();
    }

    /**
     * At density 2 this gives a 20 px slide, a near threshold of 40, a mid threshold of 80 and a
     * far threshold of 60.
     */
    private void initDimensions() {
        animDuration = 100;
        float screenDensity = getResources().getDisplayMetrics().density;
        yOffset = 10 * screenDensity;
        nearThreshold = 20 * screenDensity;
        midThreshold = 40 * screenDensity;
        farThreshold = screenDensity * 30;
    }

    public CommentableChart getChart() {
        return chart;
    }

    public void setChart(@Nullable CommentableChart chart) {
        this.chart = chart;
    }

    public MarkerView getMarkerView() {
        return markerView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (chart == null)
            return;
        // Highlights are drawn only while the chart reports highlight state, and comment
        // highlights only when some indices are set; the latter are drawn second, on top.
        if (chart.isInteractive())
            chart.drawOverlay(canvas);
        if (chart.isCommentVisible())
            chart.drawUnderlay(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener, touches are not consumed and pass to views below.
        if (touchListener == null)
            return false;
        // ACTION_CANCEL and any other action are consumed but not forwarded.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchListener.onMarkerPress(event);
                break;
            case MotionEvent.ACTION_MOVE:
                touchListener.onMarkerMove(event);
                break;
            case MotionEvent.ACTION_UP:
                touchListener.onMarkerRelease(event);
                break;
        }
        return true;
    }

    public void setChartTouchListener(MarkerTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setMarkerView(MarkerView markerView) {
        this.markerView = markerView;
        // Removes any earlier marker, then adds the new one hidden, so its first move runs the
        // show animation.
        removeAllViews();
        markerView.setVisibility(View.GONE);
        addView(markerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // FrameLayout skips onDraw by default; this enables it so highlights get painted.
        setWillNotDraw(false);
    }

    /**
     * The order matters: the highlight is stored, the layer repaints, and then the marker follows
     * the new position.
     */
    public void highlightAt(Highlight selectedHigh) {
        if (chart == null) return;
        chart.highlightValue(selectedHigh);
        invalidate();
        updateMarkerPosition();
    }

    public void highlightAll(Highlight[] selectedHighlights) {
        if (chart == null) return;
        chart.highlightValues(selectedHighlights);
        invalidate();
        updateMarkerPosition();
    }

    /**
     * Only the comment highlight changes here, so the marker is not repositioned.
     */
    public void highlightComments(@Nullable int[] selectedComments) {
        if (chart == null) return;
        chart.setHighlightCommentValues(selectedComments);
        setWillNotDraw(false);
        invalidate();
    }


    /**
     * Updates the view to be positioned at the last highlight position
     */
    protected void updateMarkerPosition() {
        // When the chart reports no highlight state, the marker is hidden instead.
        if (markerView != null && chart != null && chart.isInteractive()) {
            for (int i = 0; i < chart.getHighlighted().length; i++) {
                Highlight highlight = chart.getHighlighted()[i];
                highlight.getXIndex();
                Entry e = chart.getData().getEntryForHighlight(chart.getHighlighted()[i]);
                float[] pos = chart.getPixelPosition(e, highlight);
                // position of the marker depends on selected value index and value
                // check bounds
                if (!chart.getViewPortHandler().isInBounds(pos[0], pos[1])) {
                    continue;
                }
                markerView.refreshContent(e, highlight);
                // Measured with UNSPECIFIED specs so the view has its natural size before
                // getXOffset is asked for a position.
                markerView.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // The y argument is the marker's current y, so only its horizontal position
                // follows the highlight.
                moveMarkerTo(pos[0] + markerView.getXOffset(pos[0]),
                        markerView.getY());
            }
        } else if (markerView != null) {
            hideMarker();
        }

    }

    protected void moveMarkerTo(float x, float y) {
        // Appearing from hidden: the marker starts yOffset lower and slides up to y while fading
        // in.
        if (markerView.getVisibility() != View.VISIBLE && !animating) {
            animating = true;
            markerView.setTranslationX(x);
            markerView.setTranslationY(y + yOffset);
            markerView.setVisibility(View.VISIBLE);
            markerView.animate()
                    .translationY(y)
                    .alphaBy(0)
                    .alpha(1)
                    .setDuration(animDuration)
                    .setListener(new AnimatorEndListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {animating = false;}
                    })
                    .start();
        } else {
            // Visible moves larger than nearThreshold animate, taking 200 ms above mid, 80 ms
            // above far and 40 ms otherwise; at density 2 a 70 px move takes 80 ms. Smaller moves
            // jump, and zero movement leaves the marker where it is, y included.
            float movement = Math.abs(lastX - x);
            if (movement > 0)
                if (Math.abs(lastX - x) > nearThreshold)
                    markerView.animate()
                            .translationX(x)
                            .translationY(y)
                            .setDuration((movement > midThreshold) ? 200 : ((movement > farThreshold) ? 80 : 40))
                            .start();
                else if (lastX != x) {
                    markerView.setTranslationX(x);
                    markerView.setTranslationY(y);
                }
        }
        // Updated on every call, including the show branch, so the next move is measured from
        // here.
        lastX = x;
    }

    public void hideMarker() {
        // Requires setMarkerView to have run; an already hidden marker is left alone.
        if (markerView.getVisibility() == GONE) return;
        markerView.animate()
                .translationY(markerView.getTranslationY() + yOffset)
                .alphaBy(1)
                .alpha(0)
                .setDuration(animDuration)
                .setListener(new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The marker is only set to GONE at the end of the slide-down fade, which
                        // also clears the flags so the next show can animate.
                        markerView.setVisibility(GONE);
                        animating = false;
                        markerVisible = false;
                    }
                }).start();

    }
}
