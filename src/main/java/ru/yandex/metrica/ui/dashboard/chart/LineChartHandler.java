/*
 * Renders a multi-line chart into a bitmap for Picasso requests with the dashboard_line scheme.
 * load reads the LinesResponse stored for the URI and builds a data set per row and per period
 * range. It caps the left axis at a rounded maximum and attaches annotations when the response has
 * them. It then lays out an ExtLineChart narrower than the request and draws it into a bitmap of
 * the full requested size. A missing response or any other exception is printed and yields null.
 */
package ru.yandex.metrica.ui.dashboard.chart;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import androidx.annotation.NonNull;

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
import ru.yandex.metrica.chartextension.ExtLineChart;
import ru.yandex.metrica.chartextension.ValueRange;
import ru.yandex.metrica.chartextension.h.StrokeStyle;
import ru.yandex.metrica.model.data.ByTimeData;
import ru.yandex.metrica.model.data.ByTimeResponse;
import ru.yandex.metrica.model.data.IDataResponse;
import ru.yandex.metrica.model.data.LinesResponse;
import ru.yandex.metrica.tracking.ChartColors;
import ru.yandex.metrica.tracking.ChartDataUtils;
import ru.yandex.metrica.tracking.ChartStyler;
import ru.yandex.mobile.appmetrica.R;

public class LineChartHandler extends ChartRequestHandler {

    public LineChartHandler(Context context, HashMap<Uri, IDataResponse> responses) {
        super(context, responses);
    }

    @Override
    public boolean canHandleRequest(Request request) {
        return "dashboard_line".equals(request.uri.getScheme());
    }

    @Override
    public RequestHandler.Result load(Request request, int networkPolicy) throws IOException {
        Logger.debug("load %s", request.uri);
        try {
            // Picasso runs load on worker threads, which have no Looper unless one is prepared
            // here for chart code that needs it.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            LinesResponse linesResponse = (LinesResponse) getResponse(request.uri);
            ByTimeResponse byTimeResponse = linesResponse.getByTimeResponse();
            List<ByTimeData> datas = byTimeResponse.getData();
            int numRows = datas.size();
            // All rows are sized by the first row's first metric list; labels are 1-based
            // positions, so 4 points give 1 to 4.
            int size = ((List) datas.get(0).getMetrics().get(0)).size();
            final List<String> labels = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                labels.add(String.valueOf(i + 1));
            }
            List<ValueRange> ranges = ChartDataUtils.splitIntoPeriods(byTimeResponse);

            List<ILineDataSet> dataSets = new ArrayList<>();
            // Unlike the index chart, the thin preset is used here unchanged.
            StrokeStyle thin = StrokeStyle.Presets.createThin();
            for (int i = 0; i < numRows; i++) {
                for (ValueRange range : ranges) {
                    ILineDataSet dataSet = createDataSet(datas, i, range, thin);
                    dataSets.add(dataSet);
                }
            }

            LineData data = new LineData(labels, dataSets);
            ExtLineChart lineChart = new ExtLineChart(getContext());
            ChartStyler.styleLineChart(getContext(), lineChart);
            lineChart.getXAxis().setDrawAxisLine(false);
            lineChart.setBackgroundColor(Color.WHITE);
            // The axis top comes from ChartStyler.getRoundedMax over all data sets instead of the
            // raw maximum.
            float roundedMax = ChartStyler.getRoundedMax(data);
            lineChart.getAxisLeft().setAxisMaxValue(roundedMax);

            Resources resources = getContext().getResources();
            int padding = resources.getDimensionPixelSize(R.dimen.dashboard_line_chart_margin_horizontal);

            // Layout width excludes the horizontal margin on both sides: a 1080 px request with a
            // 48 px margin lays out at 984 px, while the bitmap below is still 1080 px wide.
            int targetWidth = request.targetWidth - padding * 2;
            int targetHeight = request.targetHeight;

            lineChart.setData(data);
            // buildAnnotations receives the chart, which already holds its data at this point; the
            // 36 extra bottom offset leaves room below the plot for the comments.
            if (byTimeResponse.getAnnotations() != null) {
                lineChart.setCommentsConfig(ChartDataUtils.createChartStyle(getContext()));
                lineChart.setComments(ChartDataUtils.buildAnnotations(byTimeResponse.getAnnotations(), lineChart));
                lineChart.setExtraBottomOffset(36f);
            }

            lineChart.measure(targetWidth, targetHeight);
            lineChart.layout(0, 0, targetWidth, targetHeight);
            lineChart.invalidate();

            Bitmap bitmap = lineChart.createChartBitmap(request.targetWidth, request.targetHeight);
            return new RequestHandler.Result(bitmap, Picasso.LoadedFrom.DISK);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @NonNull
    private ILineDataSet createDataSet(@NonNull List<ByTimeData> datas, int rowNumber, @NonNull ValueRange range, @NonNull StrokeStyle style) {
        ArrayList<Entry> values = new ArrayList<>();
        ByTimeData data = datas.get(rowNumber);
        List<Double> rows = (List) data.getMetrics().get(0);
        // Null values are left out instead of zeroed, so a row's line has no entry at those
        // indices; x stays the absolute index.
        for (int i = range.getMin(); i < range.getMax(); i++) {
            Double value = rows.get(i);
            if (value != null) {
                values.add(new Entry(value.floatValue(), i));
            }
        }
        final LineDataSet dataSet = new LineDataSet(values, "Row " + rowNumber);
        // Each row takes the color at its own index in ChartColors.barColors, so the number of
        // rows must not exceed that array's length.
        dataSet.setColor(ChartColors.barColors[rowNumber]);
        dataSet.setLineWidth(style.getStrokeWidth());
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);

        // Reversed ranges get the style's phase as cubic intensity plus its dash pattern.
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
