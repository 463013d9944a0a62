// Stand-in for the chart library (no registry serves it): works out a y axis's label values and draws
// its labels, grid lines and axis line.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRenderer {

    protected final ViewPortHandler mViewPortHandler;
    protected final YAxis mYAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mAxisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mZeroLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mYAxis = yAxis;
        mTrans = trans;
        mGridPaint.setStyle(Paint.Style.STROKE);
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
        mZeroLinePaint.setStyle(Paint.Style.STROKE);
        mZeroLinePaint.setColor(0xff888888);
    }

    /**
     * Sets the axis's label values for the range min..max: labelCount values spread evenly when
     * forced, else the multiples of a round step (1, 2, 5 times a power of ten) within the range.
     */
    public void computeAxis(float min, float max) {
        // There is no guard for a zero label count or an empty range here. In that case the
        // library sets no entries and returns.
        int count = mYAxis.getLabelCount();
        double range = Math.abs(max - min);
        double interval;
        float[] entries;
        if (mYAxis.isForceLabelsEnabled()) {
            interval = range / (count - 1);
            entries = new float[count];
            for (int i = 0; i < count; i++) {
                entries[i] = (float) (min + i * interval);
            }
        } else {
            double raw = range / count;
            double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
            double step = raw / magnitude;
            interval = (step > 5 ? 10 : step > 2 ? 5 : step > 1 ? 2 : 1) * magnitude;
            double first = Math.ceil(min / interval) * interval;
            int n = (int) Math.floor((max - first) / interval + 1e-6) + 1;
            entries = new float[Math.max(n, 0)];
            for (int i = 0; i < entries.length; i++) {
                entries[i] = (float) (first + i * interval);
            }
        }
        mYAxis.mEntries = entries;
        mYAxis.mEntryCount = entries.length;
        mYAxis.mDecimals = interval > 0 && interval < 1 ? (int) Math.ceil(-Math.log10(interval)) : 0;
    }

    /** Label anchors: each entry's pixel y, in x,y pairs. */
    private float[] entryPositions() {
        float[] positions = new float[mYAxis.mEntryCount * 2];
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            positions[i * 2 + 1] = mYAxis.mEntries[i];
        }
        mTrans.pointValuesToPixel(positions);
        return positions;
    }

    /**
     * Labels beside the content area (OUTSIDE_CHART) or within it (INSIDE_CHART), on the side of
     * the axis, each a little below its value's line plus the axis's y offset.
     */
    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled()) {
            return;
        }
        mAxisLabelPaint.setTypeface(mYAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
        mAxisLabelPaint.setColor(mYAxis.getTextColor());
        boolean left = mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        boolean inside = mYAxis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
        float xOffset = Utils.convertDpToPixel(mYAxis.getXOffset());
        float x;
        if (left) {
            mAxisLabelPaint.setTextAlign(inside ? Paint.Align.LEFT : Paint.Align.RIGHT);
            x = inside ? mViewPortHandler.contentLeft() + xOffset : mViewPortHandler.contentLeft() - xOffset;
        } else {
            mAxisLabelPaint.setTextAlign(inside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            x = inside ? mViewPortHandler.contentRight() - xOffset : mViewPortHandler.contentRight() + xOffset;
        }
        float offset = Utils.textHeight(mAxisLabelPaint) / 3f + Utils.convertDpToPixel(mYAxis.getYOffset());
        drawYLabels(c, x, entryPositions(), offset);
    }

    /** Draws label i at x fixedPosition, baseline positions[i * 2 + 1] + offset. */
    protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            if (!mYAxis.isDrawTopYLabelEntryEnabled() && i >= mYAxis.mEntryCount - 1) {
                return;
            }
            c.drawText(mYAxis.getFormattedLabel(i), fixedPosition, positions[i * 2 + 1] + offset, mAxisLabelPaint);
        }
    }

    /** One horizontal line across the content area per label value, then the zero line if on. */
    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled()) {
            return;
        }
        if (mYAxis.isDrawGridLinesEnabled()) {
            mGridPaint.setColor(mYAxis.getGridColor());
            mGridPaint.setStrokeWidth(mYAxis.getGridLineWidth());
            mGridPaint.setPathEffect(mYAxis.getGridDashPathEffect());
            float[] positions = entryPositions();
            Path path = new Path();
            for (int i = 0; i < mYAxis.mEntryCount; i++) {
                path.moveTo(mViewPortHandler.contentLeft(), positions[i * 2 + 1]);
                path.lineTo(mViewPortHandler.contentRight(), positions[i * 2 + 1]);
            }
            c.drawPath(path, mGridPaint);
        }
        if (mYAxis.isDrawZeroLineEnabled()) {
            float[] zero = {0f, 0f};
            mTrans.pointValuesToPixel(zero);
            // The zero line always uses this stub's fixed grey. The library takes the zero line
            // colour and width from the axis.
            drawZeroLine(c, mViewPortHandler.contentLeft(), mViewPortHandler.contentRight(), zero[1], zero[1]);
        }
    }

    protected void drawZeroLine(Canvas c, float x1, float x2, float y1, float y2) {
        c.drawLine(x1, y1, x2, y2, mZeroLinePaint);
    }

    /** The vertical axis line on the axis's side of the content area. */
    public void renderAxisLine(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawAxisLineEnabled()) {
            return;
        }
        mAxisLinePaint.setColor(mYAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mYAxis.getAxisLineWidth());
        float x = mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT
                ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisLinePaint);
    }
}
