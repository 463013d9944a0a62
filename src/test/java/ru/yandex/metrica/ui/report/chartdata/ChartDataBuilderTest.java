/*
 * Checks how TotalsChartBuilder turns a by-time response into line chart data, using one response
 * parsed from a fixed JSON string. The first test builds the data in plain mode, draws it on an
 * ExtLineChart of a fixed size, and reads bitmap pixels at positions found through the chart's
 * left-axis transformer. The second test reads the entry values in percent mode. Both tests get
 * their builder from builder(), which differs only in the percent flag.
 */
package ru.yandex.metrica.ui.report.chartdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import ru.yandex.metrica.chartextension.ExtLineChart;
import ru.yandex.metrica.chartextension.h.StrokeStyle;
import ru.yandex.metrica.model.data.ByTimeResponse;
import ru.yandex.metrica.model.meta.MetricInfo;
import ru.yandex.metrica.tracking.ChartColors;
import ru.yandex.metrica.tracking.ChartStyler;
import ru.yandex.metrica.ui.report.colors.ReportColorPicker;

/**
 * A by-time response becomes the report chart's lines: one entry per interval, drawn in the
 * report's colour; in percent mode each point is its share of the total.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartDataBuilderTest {

    /**
     * Chart size in pixels, used for the measure specs, the layout and the bitmap, so the
     * transformer's pixel positions fall inside the bitmap that is sampled.
     */
    private static final int W = 400, H = 200;
    /**
     * One data row with metric values 10, 40, 20 and 30, totals of 20, 80, 20 and 60, and four
     * one-day intervals. In percent mode these give 10/20 = 50, 40/80 = 50, 20/20 = 100 and 30/60
     * = 50.
     */
    private static final String RESPONSE = "{\"data\":[{\"dimensions\":[],\"metrics\":[[10,40,20,30]]}],"
            + "\"totals\":[[20,80,20,60]],\"time_intervals\":[[\"2024-01-01\",\"2024-01-01\"],"
            + "[\"2024-01-02\",\"2024-01-02\"],[\"2024-01-03\",\"2024-01-03\"],[\"2024-01-04\",\"2024-01-04\"]]}";

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit creates a new instance for each test, so each test parses its own copy of the
     * response.
     */
    private final ByTimeResponse byTime = new Gson().fromJson(RESPONSE, ByTimeResponse.class);

    @Test
    public void reportChartDataIsDrawnAsLines() {
        StrokeStyle style = StrokeStyle.Presets.createThin();
        // The label mapper keeps the characters from index 8 of each interval string, which is the
        // two-digit day, so the third label is "03".
        LineData data = builder(false).buildLineData(style, byTime, value -> value.substring(8));
        assertEquals(4, data.getXValCount());
        assertEquals("03", data.getXVals().get(2));

        ExtLineChart chart = new ExtLineChart(context);
        ChartStyler.styleLineChart(context, chart);
        chart.setData(data);
        // The chart gets an exact 400x200 size and layout before it is drawn, so the bitmap and
        // the transformer mapping read below share one geometry.
        chart.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, W, H);
        // The transformer is only read after this draw, so its value-to-pixel mapping matches the
        // drawn bitmap.
        Bitmap bitmap = chart.createChartBitmap(W, H);

        // The thin style brings no colours of its own: the picker's palette gives the first.
        int color = ChartColors.lineColors[0];
        float[] values = {10, 40, 20, 30};
        // Samples the two inner points, x = 1 (value 40) and x = 2 (value 20). Each point's pixel
        // comes from the left-axis mapping, and the colour there must match the line colour within
        // the tolerance of near().
        for (int x = 1; x < 3; x++) {
            float[] p = {x, values[x]};
            chart.getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(p);
            assertTrue(near(color, bitmap.getPixel((int) p[0], (int) p[1])));
        }
        // Only the x pixel of index 1 is used. The pixel ten rows above the bottom edge under that
        // point must stay fully transparent, so the chart draws no fill and no background below
        // the line.
        float[] below = {1, 0};
        chart.getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(below);
        assertEquals(Color.TRANSPARENT, bitmap.getPixel((int) below[0], H - 10));
    }

    @Test
    public void percentModeShowsEachPointAsAShareOfTheTotal() {
        LineData data = builder(true).buildLineData(StrokeStyle.Presets.createThin(), byTime, value -> value);
        // Index 0 is 10 of a total of 20, so 50. Index 2 is 20 of 20, so 100.
        assertEquals(50f, data.getDataSetByIndex(0).getEntryForIndex(0).getVal(), 0.001f);
        assertEquals(100f, data.getDataSetByIndex(0).getEntryForIndex(2).getVal(), 0.001f);
    }

    /**
     * The same colour up to the edge smoothing of a thin line.
     */
    private static boolean near(int expected, int actual) {
        // The shifts 0, 8, 16 and 24 pick out the blue, green, red and alpha bytes. Each byte may
        // differ by at most 8. For example, 0xFF3366CC against 0xFF3A66C8 differs by 7 in red and
        // 4 in blue, so it passes.
        for (int shift = 0; shift < 32; shift += 8) {
            if (Math.abs((expected >> shift & 0xff) - (actual >> shift & 0xff)) > 8) {
                return false;
            }
        }
        return true;
    }

    /**
     * A single metric at index 0 that allows normalization, with percent mode switched on or off
     * as asked. Everything else is left at the config defaults.
     */
    private TotalsChartBuilder builder(boolean percent) {
        MetricInfo metric = new MetricInfo();
        metric.setAllowNormalization(true);
        ReportDisplayConfig config = new ReportDisplayConfig();
        config.setCurrentMetric(metric, 0);
        config.setPercentModeOn(percent);
        return new TotalsChartBuilder(context, config, new ReportColorPicker(false));
    }
}
