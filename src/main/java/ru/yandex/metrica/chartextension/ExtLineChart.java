/*
 * LineChart subclass that adds comment markers and hands highlight drawing to a separate overlay
 * view. init swaps in custom line, y-axis and x-axis renderers and creates a CommentsRenderer
 * bound to the left-axis transformer. onDraw then draws the base chart, left-axis grid lines and
 * all comments. valuesToHighlight always returns false, while the real highlight state,
 * drawOverlay and drawUnderlay are exposed to MarkerLayer through CommentableChart. Hit rectangles
 * from the last comment draw back findCommentIndexAt.
 */
package ru.yandex.metrica.chartextension;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import ru.yandex.metrica.chartextension.h.LabelStyle;

import java.util.List;

public class ExtLineChart extends LineChart implements CommentableChart {

    /**
     * One inner list per marker position; the outer index is the one used by
     * highlightCommentValues and findCommentIndexAt.
     */
    @Nullable
    private List<List<Comment>> comments;

    /**
     * Replaced by a disabled default in init and clear, so comments stay hidden until enabled.
     */
    @NonNull
    private LabelStyle commentsConfig;
    /**
     * Created in init; drawUnderlay checks it for null before use.
     */
    private CommentsRenderer commentsRenderer;

    /**
     * Group indices drawn as highlighted by drawUnderlay; null or empty means no comment is
     * highlighted.
     */
    @Nullable
    private int[] highlightCommentValues;

    /**
     * Rectangles from the last drawAllComments call, in group order.
     */
    @Nullable
    private List<RectF> commentRects;

    public ExtLineChart(@NonNull Context context) {
        super(context);
    }

    public ExtLineChart(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtLineChart(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @NonNull
    private LabelStyle createDefaultConfig() {
        LabelStyle commentsConfig = new LabelStyle();
        commentsConfig.setEnabled(false);
        return commentsConfig;
    }

    public void setCommentsVisible(boolean visible) {
        commentsConfig.setEnabled(visible);
    }

    public Bitmap createChartBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        // Centers the view's drawing inside the bitmap, with integer division: an 800-wide bitmap
        // for a 600-wide view shifts by 100.
        canvas.translate((width - getWidth()) / 2, (height - getHeight()) / 2);

        Drawable bgDrawable = getBackground();
        // The canvas is filled first with the background or white, so the bitmap has no
        // transparent areas behind the chart.
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);

        draw(canvas);

        return bitmap;
    }

    @Override
    public boolean valuesToHighlight() {
        return false;
    }

    // Reports the base chart's highlight state, since valuesToHighlight() is forced to false here
    @Override
    public boolean isInteractive() {
        return super.valuesToHighlight();
    }

    public void drawComments(@NonNull Canvas c) {
        // When comments is null, commentRects keeps its previous value.
        if(comments != null)
            commentRects = commentsRenderer.drawAllComments(c, commentsConfig, comments);
    }

    @Override
    public void drawOverlay(@NonNull Canvas c) {
        // Paints the current highlights with the chart's own renderer onto whatever canvas
        // MarkerLayer passes in.
        getRenderer().drawHighlighted(c, getHighlighted());
    }

    @Override
    public void drawUnderlay(@NonNull Canvas c) {
        if (commentsRenderer != null && highlightCommentValues != null)
            commentsRenderer.drawHighlightedComments(c, commentsConfig, comments, highlightCommentValues);
    }

    @Override
    public boolean isCommentVisible() {
        return highlightCommentValues != null && highlightCommentValues.length > 0;
    }

    @Override
    public Bitmap getChartBitmap() {
        return createChartBitmap(getWidth(), getHeight());
    }

    @Override
    public void clear() {
        // Resets comments and the style to the disabled default; highlightCommentValues is left as
        // is.
        comments = null;
        commentsConfig = createDefaultConfig();
        super.clear();
    }

    @Override
    @Nullable
    public float[] getPixelPosition(@Nullable Entry e, @Nullable Highlight highlight) {
        // Exposes the base class's marker position computation to MarkerLayer.
        return super.getMarkerPosition(e, highlight);
    }

    @Override
    @Nullable
    public List<List<Comment>> getComments() {
        return comments;
    }

    @NonNull
    public LabelStyle getCommentsConfig() {
        return commentsConfig;
    }

    @Nullable
    public int[] getHighlightCommentValues() {
        return highlightCommentValues;
    }

    @Override
    public void highlightValue(Highlight highlight) {
        if (highlight == null)
            mIndicesToHighlight = null;
        else {
            if (mLogEnabled)
                Log.i("MPAndroidChart", "Highlighted: " + highlight.toString());

            Entry e = mData.getEntryForHighlight(highlight);
            // The highlight is kept only if the entry it resolves to sits on the same x index;
            // otherwise all highlights are cleared.
            if (e == null || e.getXIndex() != highlight.getXIndex())
                mIndicesToHighlight = null;
            else {
                // set the indices to highlight
                mIndicesToHighlight = new Highlight[]{
                        highlight
                };
            }
        }
    }

    @Override
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
    }

    @Override
    protected void init() {
        // Runs after super.init so that the viewport handler, axes and transformers passed below
        // already exist.
        super.init();
        mRenderer = new CachedLineRenderer(this, mAnimator, mViewPortHandler);
        mAxisRendererLeft = new YAxisLabelRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mXAxisRenderer = new ExtXAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        commentsRenderer = new CommentsRenderer(mViewPortHandler, getTransformer(YAxis.AxisDependency.LEFT));
        commentsConfig = createDefaultConfig();
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        // Order matters: grid lines are drawn over the base chart, and comments are drawn last, on
        // top of both.
        if (mData != null)
            mAxisRendererLeft.renderGridLines(c);
        drawComments(c);
    }

    public void setComments(@Nullable List<List<Comment>> comments) {
        this.comments = comments;
    }

    public void setCommentsConfig(@NonNull LabelStyle commentsConfig) {
        this.commentsConfig = commentsConfig;
    }

    /**
     * The cast relies on init having installed a YAxisLabelRenderer as the left axis renderer.
     */
    public void setDrawMaxGridLines(boolean include) {
        ((YAxisLabelRenderer) mAxisRendererLeft).setIncludeLastGridLine(include);
    }

    public void setDrawMinGridLines(boolean skip) {
        ((YAxisLabelRenderer) mAxisRendererLeft).setSkipFirstGridLine(skip);
    }

    @Override
    public void setHighlightCommentValues(@Nullable int[] highlightCommentValues) {
        this.highlightCommentValues = highlightCommentValues;
    }

    public int findCommentIndexAt(float x, float y) {
        // Searches from the last rectangle back, so where stacks overlap the one drawn later wins;
        // returns -1 when there are no rectangles or no hit.
        if (commentRects != null)
            for (int i = commentRects.size() - 1; i >= 0; i--)
                if (commentRects.get(i).contains(x, y))
                    return i;
        return -1;
    }
}
