/*
 * Renders ExtLineChart offscreen at a fixed size and reads its pixels back to check line drawing
 * and touch highlighting. The chart helper builds one data set per series, each in the palette
 * colour at the same index, and lays the chart out. The pixel helper then uses the left-axis
 * transformer to find where an (x index, value) pair lands on screen. The second test binds a
 * MarkerLayer to the chart and draws it onto its own bitmap, so only the marker appears in that
 * image.
 */
package ru.yandex.metrica.chartextension;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import ru.yandex.metrica.tracking.ChartColors;
import ru.yandex.metrica.tracking.ChartStyler;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExtLineChartTest {

    /**
     * The measure specs, the layout and every bitmap share this size, so coordinates from the
     * transformer index the bitmaps directly.
     */
    private static final int W = 400, H = 200;
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void drawsTheLineThroughEachEntry() {
        ExtLineChart chart = chart(new float[]{10, 40, 20, 30});
        Bitmap bitmap = chart.createChartBitmap(W, H);

        // Only indexes 1 and 2 are checked; each expected point is that entry's own value mapped
        // through the transformer, and the pixel there must be the first series' colour.
        for (int x = 1; x < 3; x++) {
            float[] p = pixel(chart, x, new float[]{10, 40, 20, 30}[x]);
            assertEquals(ChartColors.lineColors[0], bitmap.getPixel((int) p[0], (int) p[1]));
        }
        // Below the line, between the grid lines, nothing is drawn.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel((int) pixel(chart, 1, 0)[0], H - 10));
    }

    @Test
    public void touchHighlightsTheNearestLineAndTheLayerDrawsItsMarker() {
        ExtLineChart chart = chart(new float[]{10, 40, 20, 30}, new float[]{30, 10, 35, 5});
        chart.createChartBitmap(W, H);
        MarkerLayer layer = new MarkerLayer(context);
        layer.setChart(chart);

        // The touch lands 10 pixels right of and 5 below the second series' value 35 at index 2;
        // the first series has 20 at that index, further away, so data set 1 at x index 2 is
        // expected.
        float[] p = pixel(chart, 2, 35);
        Highlight highlight = chart.getHighlightByTouchPoint(p[0] + 10, p[1] + 5);
        assertEquals(2, highlight.getXIndex());
        assertEquals(1, highlight.getDataSetIndex());

        // Even with null comments passed afterwards, the chart still holds exactly the touched
        // highlight, as the array assertion shows.
        layer.highlightAt(highlight);
        layer.highlightComments(null);
        assertArrayEquals(new Highlight[]{highlight}, chart.getHighlighted());
        Bitmap overlay = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        layer.draw(new Canvas(overlay));
        // A ring in the line's colour around a white centre.
        assertEquals(Color.WHITE, overlay.getPixel((int) p[0], (int) p[1]));
        boolean ring = false;
        // Scans 5 pixels on either side of the centre along the same row; one pixel in the second
        // series' colour is enough to count as the ring.
        for (int x = (int) p[0] - 5; x <= (int) p[0] + 5; x++) {
            ring |= overlay.getPixel(x, (int) p[1]) == ChartColors.lineColors[1];
        }
        assertEquals(true, ring);

        // A highlight whose x index has no entry is dropped.
        layer.highlightAt(new Highlight(7, 0));
        assertNull(chart.getHighlighted());
    }

    /**
     * Labels run "1" to n from the first series' length, so each series is expected to have that
     * many values; entry i takes x index i.
     */
    private ExtLineChart chart(float[]... series) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < series[0].length; i++) {
            labels.add(String.valueOf(i + 1));
        }
        List<ILineDataSet> sets = new ArrayList<>();
        for (int s = 0; s < series.length; s++) {
            List<Entry> entries = new ArrayList<>();
            for (int i = 0; i < series[s].length; i++) {
                entries.add(new Entry(series[s][i], i));
            }
            LineDataSet set = new LineDataSet(entries, "Row " + s);
            set.setColor(ChartColors.lineColors[s]);
            set.setLineWidth(3f);
            // With circles and value labels off, only the line itself colours pixels, which the
            // colour checks rely on.
            set.setDrawCircles(false);
            set.setDrawValues(false);
            sets.add(set);
        }
        ExtLineChart chart = new ExtLineChart(context);
        ChartStyler.styleLineChart(context, chart);
        chart.setData(new LineData(labels, sets));
        // Exact specs give the chart the W×H size that the pixel helper and the bitmaps assume.
        chart.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, W, H);
        return chart;
    }

    private static float[] pixel(ExtLineChart chart, int xIndex, float value) {
        // The array is transformed in place: index 0 becomes the x pixel and index 1 the y pixel.
        float[] p = {xIndex, value};
        chart.getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(p);
        return p;
    }
}
