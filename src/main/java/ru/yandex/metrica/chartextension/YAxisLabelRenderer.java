/*
 * Y-axis renderer that passes each label through an exponent styler and draws grid lines across
 * the full chart width. drawYLabels draws styled, Spannable labels through a translated
 * StaticLayout and draws plain labels with drawText. renderGridLines uses two flags to choose
 * which entry indices get a line, then draws the zero line if it is enabled.
 */
package ru.yandex.metrica.chartextension;

import android.graphics.Canvas;
import android.graphics.Path;
import android.text.Layout;
import android.text.Spannable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisLabelRenderer extends YAxisRenderer {

  private boolean skipFirstGridLine = false;
  private boolean includeLastGridLine = true;

  public YAxisLabelRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
    super(viewPortHandler, yAxis, trans);
  }

  /**
   * The styled result may be a Spannable, and drawYLabels checks for that to choose how to draw
   * it.
   */
  private CharSequence formatLabel(int index) {
    return ru.yandex.metrica.format.ValueFormatter.styleExponent(mYAxis.getFormattedLabel(index));
  }

  public void setSkipFirstGridLine(boolean skip) {
    skipFirstGridLine = skip;
  }

  @Override
  protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {
    c.save();
    for (int i = 0; i < mYAxis.mEntryCount; i++) {
      CharSequence label = formatLabel(i);
      // With the top label disabled, the loop stops at the last entry, so the topmost label is
      // never drawn.
      if (!mYAxis.isDrawTopYLabelEntryEnabled() && i >= mYAxis.mEntryCount - 1) {
        return;
      }

      if (!TextUtils.isEmpty(label)) {
        if (label instanceof Spannable) {
          // The width comes from the plain text so the layout does not wrap. The canvas is moved
          // up by the text size because StaticLayout draws from its top edge, while drawText
          // places the baseline at the given y. Positions interleave x and y, so the y for entry i
          // is at i*2+1.
          int width = (int) mAxisLabelPaint.measureText(label.toString());
          int height = (int) mAxisLabelPaint.getTextSize();
          c.translate(fixedPosition, positions[i * 2 + 1] + offset - height);
          new StaticLayout(label,
              new TextPaint(mAxisLabelPaint),
              width,
              Layout.Alignment.ALIGN_NORMAL,
              0,
              0,
              false).draw(c);
          // Restoring and saving again undoes this label's translation before the next label is
          // drawn.
          c.restore();
          c.save();
        } else {
          c.drawText(label.toString(), fixedPosition, positions[i * 2 + 1] + offset, mAxisLabelPaint);
        }
      }
    }
  }

  @Override
  public void renderGridLines(Canvas canvas) {

    if (!mYAxis.isEnabled()) {
      return;
    }

    float[] position = new float[2];

    if (mYAxis.isDrawGridLinesEnabled()) {

      mGridPaint.setColor(mYAxis.getGridColor());
      mGridPaint.setStrokeWidth(mYAxis.getGridLineWidth());
      mGridPaint.setPathEffect(mYAxis.getGridDashPathEffect());

      Path gridLinePath = new Path();
      // start is 0 when skipFirstGridLine is true and 1 otherwise. For example, with 5 entries and
      // both flags at their defaults, lines are drawn for entries 1 to 4.
      int start = skipFirstGridLine ? 0 : 1;
      int end = includeLastGridLine ? mYAxis.mEntryCount : mYAxis.mEntryCount - 1;

      for (int i = start; i < end; i++) {
        // Only the y value is converted. x stays 0 because each line spans the whole width anyway.
        position[1] = mYAxis.mEntries[i];

        mTrans.pointValuesToPixel(position);

        gridLinePath.moveTo(0, position[1]);
        gridLinePath.lineTo(mViewPortHandler.getChartWidth(), position[1]);
        canvas.drawPath(gridLinePath, mGridPaint);

        // Resetting the path after each draw keeps any line from being stroked twice.
        gridLinePath.reset();

      }
    }

    if (mYAxis.isDrawZeroLineEnabled()) {
      position[1] = 0f;
      mTrans.pointValuesToPixel(position);

      // The zero line runs from the left offset to the content's right edge, one pixel above the
      // converted zero position.
      drawZeroLine(canvas,
          mViewPortHandler.offsetLeft(),
          mViewPortHandler.contentRight(),
          position[1] - 1,
          position[1] - 1);
    }

  }

  public void setIncludeLastGridLine(boolean include) {
    includeLastGridLine = include;
  }
}
