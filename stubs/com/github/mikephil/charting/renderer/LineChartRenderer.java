// Stand-in for the chart library (no registry serves it): draws a line chart's data sets (straight or
// cubic, dashed, filled, with circles and values) and the highlight lines, mapping values through the
// chart's transformers.
package com.github.mikephil.charting.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.lang.ref.WeakReference;

public class LineChartRenderer {

    protected final LineDataProvider mChart;
    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mCirclePaintInner = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The sets are drawn into this chart-sized bitmap, which is then drawn on the chart. */
    protected WeakReference<Bitmap> mDrawBitmap;
    protected Canvas mBitmapCanvas;
    protected Bitmap.Config mBitmapConfig = Bitmap.Config.ARGB_8888;
    /** The x indices at the content area's left and right edge, set for the set being drawn. */
    protected int mMinX;
    protected int mMaxX;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mHighlightPaint.setStyle(Paint.Style.STROKE);
        mCirclePaintInner.setStyle(Paint.Style.FILL);
        mCirclePaintInner.setColor(Color.WHITE);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setTextSize(Utils.convertDpToPixel(9f));
    }

    public void drawData(Canvas c) {
        int width = (int) mViewPortHandler.getChartWidth();
        int height = (int) mViewPortHandler.getChartHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        Bitmap bitmap = mDrawBitmap == null ? null : mDrawBitmap.get();
        if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createBitmap(width, height, mBitmapConfig);
            mDrawBitmap = new WeakReference<>(bitmap);
            mBitmapCanvas = new Canvas(bitmap);
        }
        bitmap.eraseColor(Color.TRANSPARENT);
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(mBitmapCanvas, set);
            }
        }
        c.drawBitmap(bitmap, 0, 0, null);
    }

    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float[] edges = {mViewPortHandler.contentLeft(), 0f, mViewPortHandler.contentRight(), 0f};
        trans.pixelsToValue(edges);
        mMinX = (int) Math.floor(edges[0]);
        mMaxX = (int) Math.ceil(edges[2]);

        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
        mRenderPaint.setPathEffect(dataSet.getDashPathEffect());
        mRenderPaint.setColor(dataSet.getColor());
        if (dataSet.isDrawCubicEnabled()) {
            drawCubic(c, dataSet);
        } else {
            drawLinear(c, dataSet);
        }
        mRenderPaint.setPathEffect(null);
        if (dataSet.isDrawCirclesEnabled()) {
            drawCircles(c, dataSet);
        }
    }

    /** Pixel positions of the entries from one before mMinX to one after mMaxX, revealed by the x phase. */
    private float[] visiblePoints(ILineDataSet dataSet) {
        Entry first = dataSet.getEntryForXIndex(mMinX, DataSet.Rounding.DOWN);
        Entry last = dataSet.getEntryForXIndex(mMaxX, DataSet.Rounding.UP);
        int from = Math.max(dataSet.getEntryIndex(first), 0);
        int to = Math.max(dataSet.getEntryIndex(last), from);
        int count = (int) Math.ceil((to - from + 1) * mAnimator.getPhaseX());
        float[] pts = new float[count * 2];
        for (int i = 0; i < count; i++) {
            Entry e = dataSet.getEntryForIndex(from + i);
            pts[i * 2] = e.getXIndex();
            pts[i * 2 + 1] = e.getVal() * mAnimator.getPhaseY();
        }
        mChart.getTransformer(dataSet.getAxisDependency()).pointValuesToPixel(pts);
        return pts;
    }

    protected void drawLinear(Canvas c, ILineDataSet dataSet) {
        float[] pts = visiblePoints(dataSet);
        if (pts.length == 0) return;
        Path path = new Path();
        path.moveTo(pts[0], pts[1]);
        for (int i = 2; i < pts.length; i += 2) {
            path.lineTo(pts[i], pts[i + 1]);
        }
        if (pts.length == 2) {
            path.lineTo(pts[0], pts[1]);
        }
        drawPathAndFill(c, dataSet, path, pts);
    }

    /**
     * Bezier segments whose control points follow the neighbouring points' slope, scaled by the
     * cubic intensity (0 gives straight segments).
     */
    protected void drawCubic(Canvas c, ILineDataSet dataSet) {
        float[] pts = visiblePoints(dataSet);
        if (pts.length == 0) return;
        float k = dataSet.getCubicIntensity();
        int n = pts.length / 2;
        Path path = new Path();
        path.moveTo(pts[0], pts[1]);
        for (int i = 1; i < n; i++) {
            int prev2 = Math.max(i - 2, 0), next = Math.min(i + 1, n - 1);
            float c1x = pts[(i - 1) * 2] + (pts[i * 2] - pts[prev2 * 2]) * k;
            float c1y = pts[(i - 1) * 2 + 1] + (pts[i * 2 + 1] - pts[prev2 * 2 + 1]) * k;
            float c2x = pts[i * 2] - (pts[next * 2] - pts[(i - 1) * 2]) * k;
            float c2y = pts[i * 2 + 1] - (pts[next * 2 + 1] - pts[(i - 1) * 2 + 1]) * k;
            path.cubicTo(c1x, c1y, c2x, c2y, pts[i * 2], pts[i * 2 + 1]);
        }
        drawPathAndFill(c, dataSet, path, pts);
    }

    /** Strokes the line; a filled set also gets the area between the line and the content bottom. */
    private void drawPathAndFill(Canvas c, ILineDataSet dataSet, Path line, float[] pts) {
        if (dataSet.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            // This stub always fills down to the content area's bottom. The library fills to the y
            // that the set's fill formatter gives instead.
            fill.lineTo(pts[pts.length - 2], mViewPortHandler.contentBottom());
            fill.lineTo(pts[0], mViewPortHandler.contentBottom());
            fill.close();
            Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(dataSet.getFillColor());
            fillPaint.setAlpha(dataSet.getFillAlpha());
            c.drawPath(fill, fillPaint);
        }
        c.drawPath(line, mRenderPaint);
    }

    /** A ring in the set's colour at each visible entry. */
    protected void drawCircles(Canvas c, ILineDataSet dataSet) {
        float[] pts = visiblePoints(dataSet);
        // In this stub the radius is twice the line width and the ring takes the set's line
        // colour. The library's renderer takes the circle radius and colours from the data set.
        float radius = dataSet.getLineWidth() * 2f;
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < pts.length; i += 2) {
            if (mViewPortHandler.isInBounds(pts[i], pts[i + 1])) {
                c.drawCircle(pts[i], pts[i + 1], radius, mRenderPaint);
                c.drawCircle(pts[i], pts[i + 1], radius / 2f, mCirclePaintInner);
            }
        }
    }

    /** Each visible entry's value above it, for the sets that show values. */
    public void drawValues(Canvas c) {
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            if (!set.isVisible() || !set.isDrawValuesEnabled() || set.getEntryCount() == 0) continue;
            float[] pts = visiblePoints(set);
            int first = Math.max(set.getEntryIndex(set.getEntryForXIndex(mMinX,
                    DataSet.Rounding.DOWN)), 0);
            mValuePaint.setColor(set.getColor());
            for (int i = 0; i < pts.length; i += 2) {
                if (mViewPortHandler.isInBounds(pts[i], pts[i + 1])) {
                    // This stub shows the plain float string in one shared paint. The library
                    // formats the value with the set's value formatter and draws it in the set's
                    // value text colour and size.
                    String text = String.valueOf(set.getEntryForIndex(first + i / 2).getVal());
                    c.drawText(text, pts[i], pts[i + 1] - set.getLineWidth() * 2f - 2f, mValuePaint);
                }
            }
        }
    }

    /** Lines through each highlighted entry whose set has a value at the highlighted x index. */
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        for (Highlight high : indices) {
            ILineDataSet set = mChart.getLineData().getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            // Unlike the library, this stub does not skip highlights whose x index lies beyond the
            // part that the x animation phase has revealed.
            float yVal = set.getYValForXIndex(high.getXIndex());
            if (Float.isNaN(yVal)) continue;
            float[] pts = {high.getXIndex(), yVal * mAnimator.getPhaseY()};
            mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
            drawHighlightLines(c, pts, set);
        }
    }

    /** A vertical and/or horizontal line through pts across the content area. */
    protected void drawHighlightLines(Canvas c, float[] pts, ILineDataSet set) {
        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
        if (set.isVerticalHighlightIndicatorEnabled()) {
            c.drawLine(pts[0], mViewPortHandler.contentTop(), pts[0], mViewPortHandler.contentBottom(), mHighlightPaint);
        }
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            c.drawLine(mViewPortHandler.contentLeft(), pts[1], mViewPortHandler.contentRight(), pts[1], mHighlightPaint);
        }
    }

    /** Lets the drawing bitmap go; the next drawData makes a new one. */
    public void releaseBitmap() {
        if (mDrawBitmap != null) {
            Bitmap bitmap = mDrawBitmap.get();
            if (bitmap != null) bitmap.recycle();
            mDrawBitmap.clear();
            mDrawBitmap = null;
        }
    }
}
