/*
 * Renders a filled line chart into a bitmap for Picasso requests whose URI scheme is
 * dashboard_index. load looks up the IndexResponse stored for the URI in the shared map and builds
 * one data set per row and per period range. It then styles an offscreen LineChart, lays it out at
 * the requested size and returns its bitmap. The map must already hold a response for the URI; any
 * exception during loading is printed and load returns null.
 */
package ru.yandex.metrica.ui.dashboard.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.logging.Logger;
import ru.yandex.metrica.chartextension.ValueRange;
import ru.yandex.metrica.chartextension.h.StrokeStyle;
import ru.yandex.metrica.model.data.ByTimeData;
import ru.yandex.metrica.model.data.ByTimeResponse;
import ru.yandex.metrica.model.data.IDataResponse;
import ru.yandex.metrica.model.data.IndexResponse;
import ru.yandex.metrica.tracking.ChartDataUtils;
import ru.yandex.metrica.tracking.ChartStyler;

public class IndexChartHandler extends ChartRequestHandler {

    public IndexChartHandler(Context context, HashMap<Uri, IDataResponse> responses) {
        super(context, responses);
    }

    @Override
    public boolean canHandleRequest(Request request) {
        return "dashboard_index".equals(request.uri.getScheme());
    }

    @Override
    public RequestHandler.Result load(Request request, int networkPolicy) throws IOException {
        Logger.debug("load %s", request.uri);
        try {
            // Picasso calls load on its own worker threads; preparing a Looper there lets chart or
            // view code that needs one on the current thread run.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            IndexResponse indexResponse = (IndexResponse) getResponse(request.uri);
            ByTimeResponse byTimeResponse = indexResponse.getByTimeResponse();
            List<ByTimeData> datas = byTimeResponse.getData();
            int numRows = datas.size();
            // The point count comes from the first metric list of the first row, so every row is
            // taken to have that length; labels run from 1 to size, so size 3 gives 1, 2, 3.
            int size = ((List) datas.get(0).getMetrics().get(0)).size();
            final List<String> labels = new ArrayList<>();

            for (int i = 0; i < size; i++) {
                labels.add(String.valueOf(i + 1));
            }
            List<ValueRange> ranges = ChartDataUtils.splitIntoPeriods(byTimeResponse);

            List<ILineDataSet> dataSets = new ArrayList<>();
            StrokeStyle thin = StrokeStyle.Presets.createThin();
            // The thin preset's dash length is halved while gap and offset stay, so a length of 8
            // becomes 4; only ranges flagged reversed use this dash.
            thin.setDashPattern(thin.getDashLength() / 2,
                    thin.getDashGap(),
                    thin.getDashOffset());
            // Data sets are added row by row, and within a row in range order, so a chart with 2
            // rows and 3 ranges gets 6 data sets.
            for (int i = 0; i < numRows; i++) {
                for (ValueRange range : ranges) {
                    ILineDataSet dataSet = createDataSet(datas, i, range, thin);
                    dataSets.add(dataSet);
                }
            }

            LineData data = new LineData(labels, dataSets);
            LineChart lineChart = new LineChart(getContext());
            ChartStyler.styleLineChart(getContext(), lineChart);
            lineChart.getXAxis().setDrawAxisLine(false);
            lineChart.getAxisLeft().setDrawLabels(false);
            lineChart.getAxisLeft().setDrawGridLines(false);
            lineChart.setBackgroundColor(Color.WHITE);
            int targetWidth = request.targetWidth;
            int targetHeight = request.targetHeight;
            Logger.debug("Measure for %s, targetWidth = %s, targetHeight = %s",
                    request.uri, request.targetWidth, request.targetHeight);

            // The negated comparison also catches NaN, so when the highest value is zero, negative
            // or NaN the chart is given no data at all.
            if (!(data.getYMax() > 0)) {
                data = null;
            }

            lineChart.setData(data);
            lineChart.measure(targetWidth, targetHeight);
            lineChart.layout(0, 0, targetWidth, targetHeight);
            lineChart.invalidate();

            Bitmap bitmap = lineChart.getChartBitmap();
            return new RequestHandler.Result(bitmap, Picasso.LoadedFrom.DISK);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @NonNull
    private ILineDataSet createDataSet(@NonNull List<ByTimeData> datas, int rowNumber, @NonNull ValueRange range, @NonNull StrokeStyle style) {
        List<Entry> values = new ArrayList<>();
        ByTimeData data = datas.get(rowNumber);
        List<Double> rows = (List) data.getMetrics().get(0);
        // Entries keep their absolute index i as x, so each range's segment lands at its own place
        // on the shared label axis.
        for (int i = range.getMin(); i < range.getMax(); i++) {
            Double value = rows.get(i);
            // Missing points are drawn as zero, which keeps each segment continuous.
            if (value == null) {
                value = 0.0D;
            }
            values.add(new Entry(value.floatValue(), i));
        }
        final LineDataSet dataSet = new LineDataSet(values, "Row " + rowNumber);
        dataSet.setColor(0xFF33A327);
        dataSet.setLineWidth(ChartStyler.getScaleFactor(getContext()));
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        dataSet.setDrawFilled(true);
        dataSet.setFillAlpha(100);
        dataSet.setFillColor(0xFF33A327);

        // Reversed ranges reuse the style's phase as cubic intensity and draw a smoothed, dashed
        // line.
        if (range.isReversed()) {
            dataSet.setCubicIntensity(style.getPhase());
            dataSet.setDrawCubic(true);
            dataSet.enableDashedLine(style.getDashLength(),
                    style.getDashGap(),
                    style.getDashOffset());
        }
        return dataSet;
    }
}
