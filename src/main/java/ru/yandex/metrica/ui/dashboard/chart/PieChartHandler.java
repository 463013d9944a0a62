/*
 * Renders a pie chart into a bitmap for Picasso requests with the dashboard_pie scheme. load reads
 * the DataResponse stored for the URI and turns each row's first metric into its percent of the
 * first total. It adds a filler slice when those shares stay under 100, then draws an offscreen
 * PieChart at the requested size. Any exception, such as a missing response, is printed and load
 * returns null.
 */
package ru.yandex.metrica.ui.dashboard.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import app.logging.Logger;
import ru.yandex.metrica.model.data.Data;
import ru.yandex.metrica.model.data.DataResponse;
import ru.yandex.metrica.model.data.IDataResponse;
import ru.yandex.metrica.tracking.ChartColors;
import ru.yandex.metrica.tracking.ChartStyler;
import ru.yandex.metrica.tracking.PercentUtils;

public class PieChartHandler extends ChartRequestHandler {

    public PieChartHandler(Context context, HashMap<Uri, IDataResponse> responses) {
        super(context, responses);
    }

    @Override
    public boolean canHandleRequest(Request request) {
        return "dashboard_pie".equals(request.uri.getScheme());
    }

    @Override
    public RequestHandler.Result load(Request request, int networkPolicy) throws IOException {
        Logger.debug("load %s", request.uri);
        try {
            // Picasso calls load off the main thread; a Looper is prepared here for chart code
            // that needs one on this thread.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            DataResponse dataResults = (DataResponse) getResponse(request.uri);

            // Only the first total is used as the base for every row's share.
            double total = (Double) dataResults.getTotals().get(0);
            int count = dataResults.getData().size();
            ArrayList<String> labels = new ArrayList<>(count + 1);
            ArrayList<Entry> values = new ArrayList<>(count + 1);

            float totalPercent = 0f;
            // Each entry's x index equals its row position, so slices keep row order.
            for (int i = 0; i < count; i++) {
                Data data = (Data) dataResults.getData().get(i);
                Double value = (Double) data.getMetrics().get(0);
                Double percentOfTotal = PercentUtils.getPercentOfTotal(value, total);
                totalPercent += percentOfTotal;
                // Labels are only row indices; the pie style turns slice text off.
                labels.add(String.valueOf(i));
                values.add(new Entry(percentOfTotal.floatValue(), i));
            }

            // the remaining share becomes an extra slice
            if (totalPercent < 100) {
                // With shares summing to 75 and 2 rows, a slice of 25 labeled 2 is added; at 100
                // or above nothing is added.
                labels.add(String.valueOf(count));
                values.add(new Entry(100 - totalPercent, count));
            }

            PieChart pieChart = new PieChart(getContext());
            ChartStyler.stylePieChart(pieChart);
            pieChart.setBackgroundColor(Color.WHITE);
            PieDataSet pieDataSet = new PieDataSet(values, "Pie");
            // A zero selection shift keeps every slice flush with the pie.
            pieDataSet.setSelectionShift(0f);
            // Colors come from ChartColors.lineColorsWithGray in slice order, and the filler slice
            // takes one of them too.
            pieDataSet.setColors(ChartColors.lineColorsWithGray);
            PieData data = new PieData(labels, pieDataSet);
            data.setDrawValues(false);

            int width = request.targetWidth;
            int height = request.targetHeight;
            Logger.debug("Measure for %s, targetWidth = %s, targetHeight = %s",
                    request.uri, request.targetWidth, request.targetHeight);
            pieChart.setData(data);
            pieChart.measure(width, height);
            pieChart.layout(0, 0, width, height);
            pieChart.invalidate();

            Bitmap bitmap = pieChart.getChartBitmap();
            return new RequestHandler.Result(bitmap, Picasso.LoadedFrom.DISK);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
