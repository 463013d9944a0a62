/*
 * Renders dashboard charts through the Picasso request handlers into bitmaps and judges them by
 * counting pixels near a colour. The index handler must fill its series area, also when its
 * response holds two rows. The line handler must draw one line per row, each in the next chart
 * colour. Responses come from JSON with four time intervals, matching the four values of each
 * series.
 */
package ru.yandex.metrica.ui.dashboard.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.google.gson.Gson;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;

import ru.yandex.metrica.model.data.ByTimeResponse;
import ru.yandex.metrica.model.data.DataResponse;
import ru.yandex.metrica.model.data.IDataResponse;
import ru.yandex.metrica.model.data.IndexResponse;
import ru.yandex.metrica.model.data.LinesResponse;
import ru.yandex.metrica.tracking.ChartColors;

/**
 * Native graphics mode makes Robolectric really draw into the bitmaps, which the pixel counts
 * need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashboardChartHandlersTest {

    private static final String INTERVALS = "\"time_intervals\": [[\"a\",\"b\"],[\"a\",\"b\"],[\"a\",\"b\"],[\"a\",\"b\"]]";

    @Test
    public void indexChartFillsItsSeries() throws Exception {
        Uri uri = Uri.parse("dashboard_index://1");
        // The series' green at fill alpha 100 over the white background.
        Bitmap bitmap = draw(new IndexChartHandler(RuntimeEnvironment.getApplication(), index(uri, "[2, 6, 3, 8]")), uri);
        // The bitmap is 300 by 200, so more than 10000 of its 60000 pixels means the fill covers
        // over a sixth of it.
        assertTrue(countNear(bitmap, 0xFFAFDBAA) > 10000);
        // a second row reads its own one series as well
        HashMap<Uri, IDataResponse> rows = new HashMap<>();
        rows.put(uri, new IndexResponse(byTime("[{\"metrics\": [[2, 6, 3, 8]]}, {\"metrics\": [[1, 2, 1, 3]]}]"), new DataResponse(), new DataResponse()));
        assertTrue(countNear(draw(new IndexChartHandler(RuntimeEnvironment.getApplication(), rows), uri), 0xFFAFDBAA) > 10000);
    }

    @Test
    public void lineChartDrawsALineInItsColourForEachRow() throws Exception {
        Uri uri = Uri.parse("dashboard_line://2");
        ByTimeResponse byTime = byTime("[{\"metrics\": [[5, 7, 6, 9]]}, {\"metrics\": [[1, 2, 1, 3]]}]");
        HashMap<Uri, IDataResponse> responses = new HashMap<>();
        responses.put(uri, new LinesResponse(byTime, new DataResponse()));
        Bitmap bitmap = draw(new LineChartHandler(RuntimeEnvironment.getApplication(), responses), uri);

        assertTrue(countNear(bitmap, ChartColors.barColors[0]) > 20);
        assertTrue(countNear(bitmap, ChartColors.barColors[1]) > 20);
        // With two rows there are two lines: the first two colours each show on more than 20
        // pixels, and the third on none.
        assertEquals(0, countNear(bitmap, ChartColors.barColors[2]));
    }

    private static HashMap<Uri, IDataResponse> index(Uri uri, String values) {
        HashMap<Uri, IDataResponse> responses = new HashMap<>();
        // Each row's metrics is a list of series, and each series holds one value per time
        // interval.
        responses.put(uri, new IndexResponse(byTime("[{\"metrics\": [" + values + "]}]"), new DataResponse(), new DataResponse()));
        return responses;
    }

    private static ByTimeResponse byTime(String data) {
        return new Gson().fromJson("{\"data\": " + data + ", " + INTERVALS + "}", ByTimeResponse.class);
    }

    private static Bitmap draw(ChartRequestHandler handler, Uri uri) throws Exception {
        Request request = new Request.Builder(uri).resize(300, 200).build();
        // canHandleRequest is asserted first, so a handler that rejects the uri fails here rather
        // than inside load, which runs with network policy 0.
        assertTrue(handler.canHandleRequest(request));
        RequestHandler.Result result = handler.load(request, 0);
        return result.getBitmap();
    }

    private static int countNear(Bitmap bitmap, int color) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int pixel = bitmap.getPixel(x, y);
                // Colours match when the summed absolute difference of red, green and blue is
                // below 30, with alpha ignored. An exact match scores 0; a pixel off by 10 in each
                // channel scores 30 and is not counted.
                if (Math.abs(Color.red(pixel) - Color.red(color)) + Math.abs(Color.green(pixel) - Color.green(color))
                        + Math.abs(Color.blue(pixel) - Color.blue(color)) < 30) {
                    count++;
                }
            }
        }
        return count;
    }
}
