/*
 * Extends the charting library's line renderer so that each visible data set is drawn as its line
 * plus a filled dot at every entry in the visible window, and each highlight is drawn as a ring
 * marker. drawData keeps an offscreen bitmap sized to the chart behind a weak reference and
 * recreates it when it was collected or the size changed. It clears that bitmap, sends every
 * visible, non-empty set through drawDataSet, and then draws the bitmap onto the target canvas.
 * drawLinear adds drawPoints after the base drawing, and releaseBitmap recycles and drops the
 * bitmap so the next drawData makes a new one.
 */
package ru.yandex.metrica.chartextension;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.lang.ref.WeakReference;

public class CachedLineRenderer extends LineChartRenderer {

  CachedLineRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
    super(chart, animator, viewPortHandler);
  }

  /**
   * Dot radius is half the line width, and the entry range comes from the renderer's mMinX/mMaxX
   * window, cut short by the X animation phase. The paint style is set before the visibility
   * check, so it changes even when nothing is drawn.
   */
  private void drawPoints(Canvas c, ILineDataSet dataSet) {
    mRenderPaint.setStyle(Paint.Style.FILL);

    float phaseX = mAnimator.getPhaseX();
    float phaseY = mAnimator.getPhaseY();
    float[] pos = new float[2];

    if (!dataSet.isVisible() || dataSet.getEntryCount() == 0) {
      return;
    }

    Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

    int entryCount = dataSet.getEntryCount();
    Entry firstEntry = dataSet.getEntryForXIndex(mMinX < 0 ? 0 : mMinX, DataSet.Rounding.DOWN);
    Entry lastEntry = dataSet.getEntryForXIndex(mMaxX, DataSet.Rounding.UP);
    // A window that resolves to a single entry starts one index earlier. For example, if first and
    // last are both index 5, then minX=4 and maxX=min(max(6,6),count)=6, so indices 4 and 5 are
    // drawn. With first 2, last 7 and count 10, minX=2 and maxX=min(max(4,8),10)=8.
    int isOnlyPoint = firstEntry == lastEntry ? 1 : 0;
    int minX = Math.max(dataSet.getEntryIndex(firstEntry) - isOnlyPoint, 0);
    int maxX = Math.min(Math.max(minX + 2, dataSet.getEntryIndex(lastEntry) + 1), entryCount);
    float radius = dataSet.getLineWidth() / 2f;
    int color = dataSet.getColor();

    int firstIndex = minX;
    // For example, with phaseX 0.5, minX 2 and maxX 8, animatedCount is 3 and lastIndex is
    // ceil(5)=5, so only j=2..4 are drawn.
    float animatedCount = phaseX * (maxX - minX);
    int lastIndex = (int) Math.ceil(minX + animatedCount);
    for (int j = firstIndex; j < lastIndex; j++) {
      Entry e = dataSet.getEntryForIndex(j);
      // A missing entry ends drawing for the rest of the set, not just for that index.
      if (e == null) {
        return;
      }

      pos[0] = e.getXIndex();
      pos[1] = e.getVal() * phaseY;

      trans.pointValuesToPixel(pos);

      // A point past the right edge ends the loop for all later indices. Points left of the
      // content or outside it vertically are only skipped.
      if (!mViewPortHandler.isInBoundsRight(pos[0])) {
        return;
      }

      if (!mViewPortHandler.isInBoundsLeft(pos[0]) ||
          !mViewPortHandler.isInBoundsY(pos[1])) {
        continue;
      }

      mRenderPaint.setColor(color);
      c.drawCircle(pos[0], pos[1], radius, mRenderPaint);
    }
  }

  @Override
  public void drawData(Canvas c) {

    // The chart size is truncated to whole pixels so it can be compared with the bitmap's
    // dimensions.
    int width = (int) mViewPortHandler.getChartWidth();
    int height = (int) mViewPortHandler.getChartHeight();

    Bitmap drawBitmap = mDrawBitmap == null ? null : mDrawBitmap.get();

    // A cleared weak reference or a changed chart size forces a new bitmap and canvas. A zero or
    // negative size returns before anything is drawn.
    if (drawBitmap == null
        || (drawBitmap.getWidth() != width)
        || (drawBitmap.getHeight() != height)) {

      if (width > 0 && height > 0) {
        drawBitmap = Bitmap.createBitmap(width, height, mBitmapConfig);
        mDrawBitmap = new WeakReference<>(drawBitmap);
        mBitmapCanvas = new Canvas(drawBitmap);
      } else return;
    }

    // The bitmap is cleared to transparent on every pass, so nothing from the previous frame
    // remains.
    drawBitmap.eraseColor(Color.TRANSPARENT);

    for (ILineDataSet set : mChart.getLineData().getDataSets()) {
      if (set.isVisible() && set.getEntryCount() > 0) {
        drawDataSet(c, set);
      }
    }

    c.drawBitmap(drawBitmap, 0, 0, mRenderPaint);
  }

  @Override
  public void drawHighlighted(Canvas c, Highlight[] indices) {
    // -1 is never a real x index. Consecutive highlights at the same index draw their highlight
    // lines once, but each one still gets its own marker.
    int lastHighlightedIndex = -1;
    for (Highlight high : indices) {

      ILineDataSet accessibleSet = mChart.getLineData().getDataSetByIndex(high.getDataSetIndex());

      if (accessibleSet == null || !accessibleSet.isHighlightEnabled()) {
        continue;
      }

      int xIndex = high.getXIndex();

      // Highlights beyond the animated part are skipped. For example, with xChartMax 10 and phaseX
      // 0.5, any index above 5 is skipped.
      if (xIndex > mChart.getXChartMax() * mAnimator.getPhaseX()) {
        continue;
      }

      float yVal = accessibleSet.getYValForXIndex(xIndex);
      // NaN means the set has no value at this index, so there is nothing to mark.
      if (Float.isNaN(yVal)) {
        continue;
      }

      yVal *= mAnimator.getPhaseY(); // scale by the animation phase

      float[] pts = new float[]{
          xIndex, yVal
      };

      mChart.getTransformer(accessibleSet.getAxisDependency()).pointValuesToPixel(pts);

      boolean isIndexSame = xIndex == lastHighlightedIndex;
      if (!isIndexSame)
        drawHighlightLines(c, pts, accessibleSet);

      drawHighlightMarker(c, pts, accessibleSet);
      lastHighlightedIndex = xIndex;
    }
  }

  @Override
  protected void drawLinear(Canvas c, ILineDataSet dataSet) {
    super.drawLinear(c, dataSet);
    drawPoints(c, dataSet);
  }

  @Override
  public void releaseBitmap() {
    // The bitmap is recycled and the reference is cleared. mBitmapCanvas keeps pointing at the
    // recycled bitmap until drawData sees the null reference and builds a new bitmap and canvas.
    if (mDrawBitmap != null) {
      Bitmap bitmap = mDrawBitmap.get();
      if (bitmap != null) {
        bitmap.recycle();
      }
      mDrawBitmap.clear();
      mDrawBitmap = null;
    }
  }

  /**
   * Draws an outer 4dp circle in the set's color, then an inner 2.5dp circle with
   * mCirclePaintInner, which leaves a 1.5dp ring.
   */
  private void drawHighlightMarker(Canvas c, float[] pts, ILineDataSet accessibleSet) {
    mRenderPaint.setColor(accessibleSet.getColor());
    mRenderPaint.setStyle(Paint.Style.FILL);

    float x = pts[0];
    float y = pts[1];
    c.drawCircle(x, y, Utils.convertDpToPixel(4), mRenderPaint);
    c.drawCircle(x, y, Utils.convertDpToPixel(2.5f), mCirclePaintInner);
  }
}
