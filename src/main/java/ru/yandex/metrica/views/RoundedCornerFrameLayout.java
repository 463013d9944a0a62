/*
 * Draws the layout's content into an offscreen bitmap the size of the view, erases the top-left
 * and top-right corner areas of that bitmap, then copies it to the real canvas. onSizeChanged
 * creates the bitmap and its canvas, so draw depends on a positive size having been set first.
 * Both corner shapes are built in one shared Path, which draw resets after each frame.
 */
package ru.yandex.metrica.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.yandex.metrica.Styleable;

/**
 * Clears the top-left and top-right corners of the layout with a curve of the corner radius
 * read from the xml attributes.
 */
public class RoundedCornerFrameLayout extends FrameLayout {

    /**
     * Canvas over cornerBitmap. All content and the corner erasing are drawn here instead of on
     * the screen canvas.
     */
    private Canvas maskCanvas;
    private Bitmap cornerBitmap;
    /**
     * Paint that erases instead of painting; the constructor sets it up with the CLEAR transfer
     * mode, which makes covered pixels transparent whatever the color.
     */
    @NonNull
    private Paint clearPaint = new Paint();
    private float cornerRadius;
    private @NonNull
    Path cornerPath = new Path();


    public RoundedCornerFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public RoundedCornerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedCornerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearPaint.setColor(Color.TRANSPARENT);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, Styleable.RoundedCornerFrameLayout, 0, 0);
            try {
                // Index 0 of Styleable.RoundedCornerFrameLayout. With no attribute or no
                // AttributeSet the radius stays 0, the corner shapes have no area and the corners
                // stay square.
                cornerRadius = a.getDimension(0, 0);
            } finally {
                a.recycle();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bitmap.createBitmap rejects zero or negative sizes, so the bitmap is rebuilt only for a
        // real size, and each resize replaces the old one.
        if (w > 0 && h > 0) {
            cornerBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(cornerBitmap);
        }
    }

    private void drawTopLeftCorner(@NonNull Canvas canvas, float cornerRadius, float left, float top) {
        cornerPath.moveTo(left, top);
        cornerPath.lineTo(left, top + cornerRadius);
        // With radius 10 at (0,0), the outline runs from (0,0) to (0,10), curves through control
        // point (0,0) to (10,0), and closes back to (0,0). Only the sliver outside the curve is
        // erased.
        cornerPath.quadTo(left, top, left + cornerRadius, top);
        cornerPath.close();
        canvas.drawPath(cornerPath, clearPaint);
    }

    private void drawTopRightCorner(@NonNull Canvas canvas, float cornerRadius, float right, float top) {
        cornerPath.moveTo(right, top);
        cornerPath.lineTo(right, top + cornerRadius);
        // Mirrors the left corner: the curve ends radius pixels to the left of the right edge.
        cornerPath.quadTo(right, top, right - cornerRadius, top);
        cornerPath.close();
        canvas.drawPath(cornerPath, clearPaint);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The bitmap is reused across draws, so the previous frame is erased first.
        maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        super.draw(maskCanvas); // draw contents into maskCanvas
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        // The corners are placed at the padding edges, not at the view bounds.
        float right = getWidth() - getPaddingRight();

        drawTopLeftCorner(maskCanvas, cornerRadius, left, top);
        drawTopRightCorner(maskCanvas, cornerRadius, right, top);
        canvas.drawBitmap(cornerBitmap, 0, 0, null); // draw with rounded corner to canvas

        // Both corners were added to the same path, so it is reset here; otherwise shapes would
        // pile up across frames.
        cornerPath.reset();
    }
}
