/*
 * Draws comment markers onto a chart canvas. Each group of comments sharing an x position becomes
 * a vertical line at that x plus a fanned stack of up to three bitmaps near the bottom of the
 * content area. Points are converted from chart values to pixels through the Transformer, and
 * LabelStyle sets line style, color, width, size, position and offset. drawAllComments returns one
 * hit rectangle per group in input order, which ExtLineChart keeps for touch lookup;
 * drawHighlightedComments redraws only chosen groups.
 */
package ru.yandex.metrica.chartextension;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import ru.yandex.metrica.chartextension.h.LabelStyle;

import java.util.ArrayList;
import java.util.List;

public class CommentsRenderer {
    @NonNull
    private ViewPortHandler viewPortHandler;
    @NonNull private Transformer transformer;
    @NonNull private DashPathEffect dashPathEffect;

    CommentsRenderer(@NonNull ViewPortHandler viewPortHandler, @NonNull Transformer transformer) {
        this.viewPortHandler = viewPortHandler;
        this.transformer = transformer;

        // dash pattern for the comment lines
        dashPathEffect = new DashPathEffect(new float[] {14, 10}, 0);
    }

    @NonNull
    private Paint createPaint(@NonNull LabelStyle config) {
        Paint paintComments = new Paint();
        paintComments.setPathEffect(config.getLineStyle() == LabelStyle.LineStyle.DASH ? dashPathEffect : null);
        paintComments.setColor(config.getColor());
        paintComments.setStrokeWidth(config.getWidth());
        return paintComments;
    }

    /**
     * When the style is disabled, nothing is drawn and the list stays empty, so later hit tests
     * find nothing. An empty group still adds an empty rectangle, which keeps rectangle indices
     * aligned with group indices.
     */
    List<RectF> drawAllComments(@NonNull Canvas c, @NonNull LabelStyle config, @NonNull List<List<Comment>> comments) {
        List<RectF> rects = new ArrayList<>(comments.size());
        if (config.isEnabled()) {
            Paint paint = createPaint(config);
            for(List<Comment> commentList : comments)
                rects.add(drawComment(c, config, paint, commentList));
        }


        return rects;
    }

    /**
     * Each index selects a group by its position in comments. Unlike drawAllComments, this does
     * not check isEnabled.
     */
    void drawHighlightedComments(@NonNull Canvas c, @NonNull LabelStyle config, @Nullable List<List<Comment>> comments,
                           @NonNull int[] indices) {
        if(comments == null)
            return;

        Paint paint = createPaint(config);

        for(int xIndex : indices)
            drawComment(c, config, paint, comments.get(xIndex));
    }

    private RectF drawComment(@NonNull Canvas c, LabelStyle config, Paint paint, @NonNull List<Comment> comments) {
        RectF textRect = new RectF();
        // An empty group draws nothing and returns an empty rectangle.
        if(comments.size() == 0) return textRect;
        RectF contentRect = viewPortHandler.getContentRect();
        Comment firstComment = comments.get(0);
        // The first comment's point anchors the whole group, so every comment in the group shares
        // its x.
        float[] points = {firstComment.getPoints()[0], firstComment.getPoints()[1]};
        transformer.pointValuesToPixel(points);

        if (config.isVisible())
            c.drawLine(points[0], contentRect.bottom, points[0], contentRect.top, paint);

        Bitmap bitmap;
        if (config.getSize() == LabelStyle.Size.BIG)
            bitmap = comments.get(0).getBigHeadBitmap();
        else
            bitmap = comments.get(0).getSmallHeadBitmap();

        // Integer division applies here. Example: bottom 500, small head height 40, ON_AXIS,
        // offset 8 gives y = 500 - 20 + 8 = 488, because the offset is added by the multiplication
        // by -1.
        float y = contentRect.bottom
                - (config.getPosition() == LabelStyle.Position.ON_AXIS ?
                   bitmap.getHeight()/(config.getSize() == LabelStyle.Size.BIG ? 3 : 2) :
                   0)
                - config.getOffset() * -1;

        final int numComments = 3;
        // Index of the last comment drawn, capped at 2, so at most three bitmaps appear: a group
        // of 5 gives 2, and a group of 1 gives 0.
        int comentsToDraw = (comments.size() > numComments - 1) ? numComments - 1 : comments.size() - 1;
        float off = bitmap.getWidth() * 0.25f;
        // Centers the fan on the anchor. Example: width 40 and two extra comments give off 10 and
        // x = px - 10, and the bitmaps land at px-10, px-20 and px-30, spanning px-30 to px+30.
        // The returned rectangle covers only the first-drawn bitmap.
        float x = points[0] - (bitmap.getWidth() - off * comentsToDraw)/ 2;
        textRect.set(x, y, x + bitmap.getWidth(), y + bitmap.getHeight());
        // Drawn back to front, so the head bitmap of comment 0 ends up leftmost and on top.
        for (int j = comentsToDraw; j >= 0; j--) {
            if (config.getSize() == LabelStyle.Size.BIG) {
                Comment comment = comments.get(j);
                bitmap = j == 0 ? comment.getBigHeadBitmap() : comment.getBigBodyBitmap();
            } else {
                Comment comment = comments.get(j);
                bitmap = j == 0 ? comment.getSmallHeadBitmap() : comment.getSmallBodyBitmap();
            }
            c.drawBitmap(bitmap, x, y, null);
            x -= off;
        }
        return textRect;
    }

}
