/*
 * Draws a row of five dots scaled to the view's width and marks a level from 1 to 5 by switching
 * the paint colour partway along the row. setActivityValue validates the level and redraws.
 * onMeasure picks a width and derives a height of one dot.
 */
package ru.yandex.metrica.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import ru.yandex.mobile.appmetrica.R;

public class ActivityIndicatorView extends View {

    /**
     * Only setActivityValue enforces the range 1..5.
     */
    private int activityValue = 1;

    private Paint paint;

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public int getActivityValue() {
        return activityValue;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each dot is a ninth of the width and each gap is one dot wide, so centres sit two dots
        // apart. With width 90: dotsize is 10, radius is 5, centres are at x = 5, 25, 45, 65, 85,
        // and the row ends at 90. Every dot's centre is at y = radius.
        float dotsize = getDotSize(getWidth());
        float radius = dotsize / 2;
        float shift = 1 * dotsize; // 1 dotsize

        // Dots with an index below activityValue keep this literal colour, and the rest switch to
        // the resource colour. Value 3 colours dots 0–2 with the literal and dots 3–4 from the
        // resource. Value 5 matches no index, so all five dots keep the literal colour.
        paint.setColor(0xFFFFCC00);
        for (int i = 0; i < 5; i++) {
            if (i == activityValue) {
                paint.setColor(ContextCompat.getColor(getContext(), R.color.visit_activity_indicator));
            }
            float x = radius + i * (dotsize + shift);
            float y = radius;
            canvas.drawCircle(x, y, radius, paint);
        }
    }

    private float getDotSize(float width) {
        return width / 9; // 5 dots + 4 gaps
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            // Without an exact width the view asks for 100 px, capped under AT_MOST. Height then
            // defaults to one dot, e.g. ceil(100 / 9) = 12.
            width = Math.min(100, widthSize);
        } else {
            width = 100;
        }

        int desiredHeight = (int) Math.ceil(getDotSize(width));
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(desiredHeight, heightSize);
        } else {
            height = desiredHeight;
        }

        setMeasuredDimension(width, height);
    }

    public void setActivityValue(int activityValue) {
        // Values outside 1..5 throw rather than being clamped. invalidate schedules onDraw with
        // the new level.
        if (activityValue > 5 || activityValue < 1) {
            throw new IllegalArgumentException("activityValue must be in range [1, 5], but was " + activityValue);
        }
        this.activityValue = activityValue;
        invalidate();
    }

    public ActivityIndicatorView(Context context) {
        super(context);
        initPaint();
    }

    public ActivityIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ActivityIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @TargetApi(21)
    public ActivityIndicatorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }
}
