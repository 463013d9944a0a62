// Stand-in for the chart library (no registry serves it): the view every chart is, holding its data,
// highlights, offsets and texts, and drawing the no-data text and the description.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.ChartInterface;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<? extends IDataSet>> extends View implements ChartInterface {

    /** getPaint: the paint of the no-data text. */
    public static final int PAINT_INFO = 7;
    /** getPaint: the paint of the description. */
    public static final int PAINT_DESCRIPTION = 11;

    protected T mData;
    protected Highlight[] mIndicesToHighlight;
    protected boolean mLogEnabled = false;
    protected ViewPortHandler mViewPortHandler;
    protected ChartAnimator mAnimator;
    protected Legend mLegend;
    protected Paint mInfoPaint;
    protected Paint mDescPaint;
    private String description = "Description";
    private String noDataText = "No chart data available.";
    private String noDataTextDescription;
    private boolean touchEnabled = true;
    private OnChartGestureListener gestureListener;
    private ChartTouchListener touchListener;
    /** Offsets in dp: the least one on every side and the extra ones per side. */
    protected float mMinOffset = 15f;
    protected float mExtraLeftOffset, mExtraTopOffset, mExtraRightOffset, mExtraBottomOffset;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        Utils.init(getContext());
        mViewPortHandler = new ViewPortHandler();
        mAnimator = new ChartAnimator();
        mLegend = new Legend();
        mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
        mDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDescPaint.setColor(Color.BLACK);
        mDescPaint.setTextAlign(Paint.Align.RIGHT);
        mDescPaint.setTextSize(Utils.convertDpToPixel(9f));
    }

    /** New data (null clears); highlights of the old data are dropped. */
    public void setData(T data) {
        // This stub only stores the data and redraws. A null value clears the chart here, whereas
        // the chart library's setData logs an error for null and returns with the old data kept.
        mData = data;
        mIndicesToHighlight = null;
        invalidate();
    }

    @Override
    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    /** The x label at index, or null. */
    public String getXValue(int index) {
        if (mData == null || index < 0 || index >= mData.getXValCount()) return null;
        return mData.getXVals().get(index);
    }

    public Paint getPaint(int which) {
        switch (which) {
            case PAINT_INFO:
                return mInfoPaint;
            case PAINT_DESCRIPTION:
                return mDescPaint;
            default:
                return null;
        }
    }

    public void setDescription(String desc) {
        description = desc;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    /** A second line under the no-data text. */
    public void setNoDataTextDescription(String text) {
        noDataTextDescription = text;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
        if (touchListener != null) touchListener.setGestureListener(listener);
    }

    public void setHardwareAccelerationEnabled(boolean enabled) {
        setLayerType(enabled ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_SOFTWARE, null);
    }

    public void setMinOffset(float minOffsetDp) {
        mMinOffset = minOffsetDp;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = left;
        mExtraTopOffset = top;
        mExtraRightOffset = right;
        mExtraBottomOffset = bottom;
    }

    public void setExtraBottomOffset(float offsetDp) {
        mExtraBottomOffset = offsetDp;
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    /** Whether there is a highlight to draw. */
    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    /** Highlights one entry; null, or a highlight without an entry, clears the highlights. */
    public void highlightValue(Highlight highlight) {
        if (highlight == null || mData == null || mData.getEntryForHighlight(highlight) == null) {
            mIndicesToHighlight = null;
        } else {
            mIndicesToHighlight = new Highlight[]{highlight};
        }
        invalidate();
    }

    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    /** The chart as drawn, on its background (white without one), at the view's size. */
    public Bitmap getChartBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = getBackground();
        if (background != null) {
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        draw(canvas);
        return bitmap;
    }

    /** Sets the content area from the offsets; dp values are converted here. */
    protected void restrainContent(float left, float top, float right, float bottom) {
        float min = Utils.convertDpToPixel(mMinOffset);
        mViewPortHandler.restrainViewPort(
                min + Utils.convertDpToPixel(mExtraLeftOffset) + left,
                min + Utils.convertDpToPixel(mExtraTopOffset) + top,
                min + Utils.convertDpToPixel(mExtraRightOffset) + right,
                min + Utils.convertDpToPixel(mExtraBottomOffset) + bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mViewPortHandler.setChartDimens(w, h);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /** Without data: the no-data text and its description in the middle. */
    @Override
    protected void onDraw(Canvas canvas) {
        if (mData != null) {
            return;
        }
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        if (!TextUtils.isEmpty(noDataText)) {
            canvas.drawText(noDataText, x, y, mInfoPaint);
        }
        if (!TextUtils.isEmpty(noDataTextDescription)) {
            canvas.drawText(noDataTextDescription, x, y + Utils.textHeight(mInfoPaint), mInfoPaint);
        }
    }

    /** The description at the bottom right. */
    protected void drawDescription(Canvas canvas) {
        if (!TextUtils.isEmpty(description)) {
            canvas.drawText(description, getWidth() - mViewPortHandler.offsetRight() - 10f,
                    getHeight() - mViewPortHandler.offsetBottom() - 10f, mDescPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        if (touchListener == null) {
            touchListener = new ChartTouchListener(getContext());
            touchListener.setGestureListener(gestureListener);
        }
        return touchListener.onTouch(event);
    }
}
