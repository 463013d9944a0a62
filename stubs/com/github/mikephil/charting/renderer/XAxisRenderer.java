// Stand-in for the chart library (no registry serves it): draws the x labels, grid lines and axis line.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class XAxisRenderer {

    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mAxisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
        mGridPaint.setStyle(Paint.Style.STROKE);
    }

    protected void applyLabelPaint() {
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
    }

    /** Height (px) the labels take below or above the content area, offset included. */
    public float labelSpace() {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return 0f;
        applyLabelPaint();
        return Utils.textHeight(mAxisLabelPaint) + Utils.convertDpToPixel(mXAxis.getYOffset());
    }

    /** Every how many x indices a label is drawn: the axis's skip plus one, or the step that fits. */
    protected int labelStep() {
        List<String> values = mXAxis.getValues();
        if (mXAxis.getLabelsToSkip() >= 0) {
            return mXAxis.getLabelsToSkip() + 1;
        }
        float widest = 0f;
        for (String v : values) {
            widest = Math.max(widest, mAxisLabelPaint.measureText(v));
        }
        float needed = widest + mXAxis.getSpaceBetweenLabels() * mAxisLabelPaint.measureText("h");
        float perIndex = mViewPortHandler.contentWidth() / Math.max(values.size() - 1, 1);
        return Math.max(1, (int) Math.ceil(needed / Math.max(perIndex, 1f)));
    }

    /** Pixel x of each x index, in x,y pairs. */
    private float[] indexPositions() {
        float[] positions = new float[mXAxis.getValues().size() * 2];
        for (int i = 0; i < positions.length; i += 2) {
            positions[i] = i / 2;
        }
        mTrans.pointValuesToPixel(positions);
        return positions;
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        applyLabelPaint();
        List<String> values = mXAxis.getValues();
        float offset = Utils.convertDpToPixel(mXAxis.getYOffset());
        // Here any position but BOTTOM puts the labels above the content area. The library also
        // has inside positions that draw within it, and BOTH_SIDED, which draws on both sides.
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                ? mViewPortHandler.contentBottom() + offset - mAxisLabelPaint.ascent()
                : mViewPortHandler.contentTop() - offset - mAxisLabelPaint.descent();
        float[] positions = indexPositions();
        int step = labelStep();
        for (int i = 0; i < values.size(); i += step) {
            String label = values.get(i);
            float x = positions[i * 2];
            if (mXAxis.isAvoidFirstLastClippingEnabled() && (i == 0 || i + step >= values.size())) {
                float half = mAxisLabelPaint.measureText(label) / 2f;
                x = Math.max(half, Math.min(mViewPortHandler.getChartWidth() - half, x));
            }
            c.drawText(label, x, y, mAxisLabelPaint);
        }
    }

    /** A vertical line through the content area at each labelled x index. */
    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) {
            return;
        }
        applyLabelPaint();
        mGridPaint.setColor(mXAxis.getGridColor());
        mGridPaint.setStrokeWidth(mXAxis.getGridLineWidth());
        mGridPaint.setPathEffect(mXAxis.getGridDashPathEffect());
        float[] positions = indexPositions();
        Path path = new Path();
        for (int i = 0; i < mXAxis.getValues().size(); i += labelStep()) {
            path.moveTo(positions[i * 2], mViewPortHandler.contentBottom());
            path.lineTo(positions[i * 2], mViewPortHandler.contentTop());
        }
        c.drawPath(path, mGridPaint);
    }

    /** The horizontal axis line on the axis's side of the content area. */
    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawAxisLineEnabled()) {
            return;
        }
        mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mXAxis.getAxisLineWidth());
        // As with the labels, any position but BOTTOM gives only the top line here, where the
        // library's BOTH_SIDED draws both.
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                ? mViewPortHandler.contentBottom() : mViewPortHandler.contentTop();
        c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisLinePaint);
    }
}
