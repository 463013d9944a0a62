// Stand-in for the chart library (no registry serves it): a line chart view. It fits the y axes to the
// data, lays out the content area around the axis labels, and draws grid, data, highlights and labels
// through its renderers; touch points resolve to the nearest entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

public class LineChart extends Chart<LineData> implements LineDataProvider {

    protected XAxis mXAxis;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected XAxisRenderer mXAxisRenderer;
    protected YAxisRenderer mAxisRendererLeft;
    protected YAxisRenderer mAxisRendererRight;
    protected LineChartRenderer mRenderer;
    protected Paint mGridBackgroundPaint;
    /**
     * Both flags are stored only; nothing in this stub reads them. In the chart library they
     * control pinch and scale gestures.
     */
    private boolean pinchZoom;
    private boolean scaleEnabled = true;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mXAxis = new XAxis();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        mRenderer = new LineChartRenderer(this, mAnimator, mViewPortHandler);
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setColor(Color.TRANSPARENT);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public LineChartRenderer getRenderer() {
        return mRenderer;
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    @Override
    public float getXChartMax() {
        return mData == null ? 0f : Math.max(mData.getXValCount() - 1, 0);
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundPaint.setColor(color);
    }

    /**
     * Fits each y axis to the values of its sets, sets the content area (the offsets plus the room
     * the outside labels need) and the value-to-pixel mapping.
     */
    protected void prepare() {
        mXAxis.setValues(mData.getXVals());
        float[] left = fitAxis(mAxisLeft, mAxisRendererLeft);
        float[] right = fitAxis(mAxisRight, mAxisRendererRight);
        float xLabels = mXAxisRenderer.labelSpace();
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        restrainContent(left[2], bottom ? 0f : xLabels, right[2], bottom ? xLabels : 0f);
        float xRange = Math.max(mData.getXValCount() - 1, 1);
        mLeftAxisTransformer.prepareMatrixValuePx(0f, xRange, left[0], left[1] - left[0]);
        mRightAxisTransformer.prepareMatrixValuePx(0f, xRange, right[0], right[1] - right[0]);
    }

    /**
     * Fits the axis to the values of its sets (0 without any) and computes its labels; returns
     * {min, max, width its labels take outside the content area}.
     */
    private float[] fitAxis(YAxis axis, YAxisRenderer renderer) {
        Float min = null, max = null;
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getAxisDependency() != axis.getAxisDependency() || set.getEntryCount() == 0) continue;
            min = min == null ? set.getYMin() : Math.min(min, set.getYMin());
            max = max == null ? set.getYMax() : Math.max(max, set.getYMax());
        }
        float[] range = axis.computeRange(min == null ? 0f : min, max == null ? 0f : max);
        renderer.computeAxis(range[0], range[1]);
        float width = 0f;
        if (axis.isEnabled() && axis.isDrawLabelsEnabled()
                && axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            Paint paint = new Paint();
            paint.setTextSize(axis.getTextSize());
            paint.setTypeface(axis.getTypeface());
            for (int i = 0; i < axis.mEntryCount; i++) {
                width = Math.max(width, paint.measureText(axis.getFormattedLabel(i)));
            }
            width += Utils.convertDpToPixel(axis.getXOffset());
        }
        return new float[]{range[0], range[1], width};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        // This stub fits the axes, content area and value-to-pixel mapping on every draw and
        // nowhere else. Until the first draw, getTransformer therefore gives an unprepared
        // mapping. The chart library does this work in notifyDataSetChanged, which its setData
        // calls.
        prepare();
        canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);
        mXAxisRenderer.renderGridLines(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);
        mRenderer.drawData(canvas);
        if (valuesToHighlight()) {
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        }
        mRenderer.drawValues(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
        drawDescription(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        mRenderer.releaseBitmap();
        super.onDetachedFromWindow();
    }

    /**
     * The highlight at a touch point: the x index nearest to x and, of the sets with a value
     * there, the one whose point is nearest to y. Null without data or without such a set.
     */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getXValCount() == 0) {
            return null;
        }
        float[] pts = {x, y};
        mLeftAxisTransformer.pixelsToValue(pts);
        int xIndex = Math.max(0, Math.min(mData.getXValCount() - 1, Math.round(pts[0])));
        int best = -1;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            float val = set.getYValForXIndex(xIndex);
            if (!set.isVisible() || !set.isHighlightEnabled() || Float.isNaN(val)) continue;
            float[] point = {xIndex, val * mAnimator.getPhaseY()};
            getTransformer(set.getAxisDependency()).pointValuesToPixel(point);
            float distance = Math.abs(point[1] - y);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }
        return best < 0 ? null : new Highlight(xIndex, best);
    }

    /** Pixel position {x, y} of the highlighted entry. */
    protected float[] getMarkerPosition(Entry e, Highlight highlight) {
        ILineDataSet set = mData.getDataSetByIndex(highlight.getDataSetIndex());
        float[] pts = {e.getXIndex(), e.getVal() * mAnimator.getPhaseY()};
        getTransformer(set != null ? set.getAxisDependency() : YAxis.AxisDependency.LEFT).pointValuesToPixel(pts);
        return pts;
    }
}
