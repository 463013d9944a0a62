/*
 * Draws a 200 by 200 pie from a response whose total is 200 and whose two rows hold 100 and 60. It
 * then samples pixels on a circle of radius 50 around the centre to check that each row and the
 * remainder get their own colour, in order, and that the centre stays white.
 */
package ru.yandex.metrica.ui.dashboard.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.squareup.picasso.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import ru.yandex.metrica.model.data.Data;
import ru.yandex.metrica.model.data.DataResponse;
import ru.yandex.metrica.model.data.IDataResponse;
import ru.yandex.metrica.tracking.ChartColors;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PieChartHandlerTest {

    @Test
    public void drawsASliceForEachRowAndOneForTheRemainder() throws Exception {
        DataResponse response = new DataResponse();
        // The total, not the row sum, sets the whole: rows of 100 and 60 leave 40 for the
        // remainder slice.
        response.setTotals(Collections.singletonList(200.0));
        response.setData(Arrays.asList(row(100.0), row(60.0)));
        Uri uri = Uri.parse("dashboard_pie://widget/1");
        HashMap<Uri, IDataResponse> responses = new HashMap<>();
        responses.put(uri, response);
        PieChartHandler handler = new PieChartHandler(RuntimeEnvironment.getApplication(), responses);
        Request request = new Request.Builder(uri).resize(200, 200).build();

        assertTrue(handler.canHandleRequest(request));
        Bitmap bitmap = handler.load(request, 0).getBitmap();

        // Clockwise from the top: 50 % up to 180 degrees, 30 % up to 288, the remaining 20 % to 360.
        int[] colors = ChartColors.lineColorsWithGray;
        // The sample at 90 degrees is pixel (150, 100), at 215 about (71, 140), and at 320 about
        // (67, 61), each well inside its slice.
        assertEquals(colors[0], pixelAt(bitmap, 90));
        assertEquals(colors[1], pixelAt(bitmap, 215));
        assertEquals(colors[2], pixelAt(bitmap, 320));
        assertEquals(Color.WHITE, bitmap.getPixel(100, 100));
    }

    private static Data row(double value) {
        Data data = new Data();
        data.setMetrics(Collections.singletonList(value));
        return data;
    }

    /** The pixel 50 px from the centre, at the given angle clockwise from the top. */
    private static int pixelAt(Bitmap bitmap, double degrees) {
        double a = Math.toRadians(degrees);
        // The sine gives the horizontal offset and y grows downwards, so 0 degrees points straight
        // up and angles run clockwise. The int casts truncate.
        return bitmap.getPixel((int) (100 + 50 * Math.sin(a)), (int) (100 - 50 * Math.cos(a)));
    }
}
