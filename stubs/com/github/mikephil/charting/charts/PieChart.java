// Stand-in for the chart library (no registry serves it): a pie chart view. Each entry of the data set
// is a slice sized by its share of the total, drawn clockwise from the rotation angle, with an
// optional hole, values and x labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

public class PieChart extends Chart<PieData> {

    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean drawHole = true;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private boolean usePercentValues;
    private boolean drawCenterText = true;
    private boolean drawSliceText = true;
    /** Made in init(), which the base constructor runs, so they have no initializers. */
    private Paint slicePaint, holePaint, valuePaint;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        holePaint.setColor(Color.WHITE);
        valuePaint.setColor(Color.WHITE);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(Utils.convertDpToPixel(13f));
    }

    /** Degrees, clockwise from 3 o'clock, where the first slice starts. */
    public void setRotationAngle(float angle) {
        rotationAngle = (angle % 360f + 360f) % 360f;
    }

    /** Turning by touch; the stand-in's pies never turn, so this is only recorded. */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    /** Percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    /** Percent of the pie's radius; a half-transparent ring around the hole when larger than it. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
    }

    /** Slice values are shown as percentages of the total. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    /** The app sets no centre text, so this is only recorded. */
    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    /** Each slice also shows its x label. */
    public void setDrawSliceText(boolean enabled) {
        drawSliceText = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        restrainContent(0f, 0f, 0f, 0f);
        PieDataSet set = mData.getDataSet();
        RectF content = mViewPortHandler.getContentRect();
        float radius = Math.min(content.width(), content.height()) / 2f - set.getSelectionShift();
        if (radius <= 0f) {
            return;
        }
        float cx = content.centerX(), cy = content.centerY();
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getVal());
        }
        float angle = rotationAngle;
        float holeRadius = drawHole ? radius * holeRadiusPercent / 100f : 0f;
        for (int i = 0; i < set.getEntryCount() && total > 0f; i++) {
            Entry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getVal()) / total * 360f * mAnimator.getPhaseY();
            double mid = Math.toRadians(angle + sweep / 2f);
            float shift = isHighlighted(i) ? set.getSelectionShift() : 0f;
            float sx = cx + (float) Math.cos(mid) * shift, sy = cy + (float) Math.sin(mid) * shift;
            slicePaint.setColor(set.getColor(i));
            canvas.drawArc(new RectF(sx - radius, sy - radius, sx + radius, sy + radius), angle, sweep, true, slicePaint);
            float textRadius = (radius + holeRadius) / 2f;
            float tx = sx + (float) Math.cos(mid) * textRadius, ty = sy + (float) Math.sin(mid) * textRadius;
            if (set.isDrawValuesEnabled()) {
                float value = usePercentValues ? Math.abs(e.getVal()) / total * 100f : e.getVal();
                canvas.drawText(String.format("%.1f", value) + (usePercentValues ? " %" : ""), tx, ty, valuePaint);
                ty += Utils.textHeight(valuePaint);
            }
            if (drawSliceText && e.getXIndex() < mData.getXValCount()) {
                canvas.drawText(mData.getXVals().get(e.getXIndex()), tx, ty, valuePaint);
            }
            angle += sweep;
        }
        if (drawHole) {
            if (transparentCircleRadiusPercent > holeRadiusPercent) {
                holePaint.setAlpha(100);
                canvas.drawCircle(cx, cy, radius * transparentCircleRadiusPercent / 100f, holePaint);
                holePaint.setAlpha(255);
            }
            canvas.drawCircle(cx, cy, holeRadius, holePaint);
        }
        drawDescription(canvas);
    }

    private boolean isHighlighted(int xIndex) {
        if (!valuesToHighlight()) return false;
        for (Highlight h : mIndicesToHighlight) {
            if (h.getXIndex() == xIndex) return true;
        }
        return false;
    }
}
