/*
 * Turns a by-time report response into chart line data and tooltip marker data. buildLineData
 * formats the x labels and builds one data set per row per period segment, then totals segments.
 * buildMarkerData builds one full-length series per row, with totals placed first. Both read the
 * current metric index and the normalization flag from the shared display config, and both skip
 * any row whose key gets color 0 from the picker. In percent mode each row value is normalized
 * against the baseline that the subclass returns from getValue.
 */
package ru.yandex.metrica.ui.report.chartdata;

import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

import ru.yandex.metrica.chartextension.ValueRange;
import ru.yandex.metrica.chartextension.h.StrokeStyle;
import ru.yandex.metrica.format.Formatter;
import ru.yandex.metrica.model.annotation.Annotation;
import ru.yandex.metrica.model.data.ByTimeData;
import ru.yandex.metrica.model.data.ByTimeResponse;
import ru.yandex.metrica.model.data.Dimension;
import ru.yandex.metrica.model.report.ReportEntry;
import ru.yandex.metrica.model.report.ReportMarkerViewData;
import ru.yandex.metrica.tracking.ChartDataUtils;
import ru.yandex.metrica.tracking.ChartStyler;
import ru.yandex.metrica.tracking.PercentUtils;
import ru.yandex.metrica.ui.report.colors.ReportColorPicker;
import ru.yandex.mobile.appmetrica.R;

public abstract class ChartDataBuilder {

    @NonNull
    private final Context context;
    /**
     * Read on every build call, so a change of metric or percent mode takes effect on the next
     * build without a new builder.
     */
    @NonNull
    private final ReportDisplayConfig displayConfig;
    /**
     * A getColor result of 0 means a key is not shown, and both build paths drop such rows.
     */
    @NonNull
    private final ReportColorPicker colorPicker;

    ChartDataBuilder(@NonNull Context context, @NonNull ReportDisplayConfig displayConfig,
                     @NonNull ReportColorPicker colorPicker) {
        this.context = context;
        this.displayConfig = displayConfig;
        this.colorPicker = colorPicker;
    }

    @NonNull
    public LineData buildLineData(@NonNull StrokeStyle strokeStyle,
                                  @Nullable ByTimeResponse byTime,
                                  @NonNull Formatter<String> formatter) {
        // A null response gives an empty LineData; for the same input buildMarkerData returns an
        // empty list and getAnnotations returns null.
        if (byTime == null) {
            return new LineData();
        }

        // Labels and entry x indexes share positions: label i comes from interval i, and data set
        // entries use that same i as their x.
        ArrayList<String> xValues = buildLabels(byTime.getTimeIntervals(), formatter);
        ArrayList<ILineDataSet> dataSets = buildDataSets(byTime,
                displayConfig.getCurrentMetricPos(),
                displayConfig.isNormalizationEnabled(),
                strokeStyle);

        return new LineData(xValues, dataSets);
    }

    @NonNull
    public List<ReportMarkerViewData> buildMarkerData(@NonNull StrokeStyle normalStyle,
                                                      @Nullable ByTimeResponse byTime) {
        List<ReportMarkerViewData> markerViewDataList = new ArrayList<ReportMarkerViewData>();

        if (byTime == null) {
            return markerViewDataList;
        }

        List<ByTimeData> dataSets = byTime.getData();
        int dataSetSize = dataSets.size();
        int metricPos = displayConfig.getCurrentMetricPos();
        boolean isNormalized = displayConfig.isNormalizationEnabled();

        // Totals are listed first in the marker data, while buildDataSets appends them after the
        // rows.
        int totalsColor = colorPicker.getTotalColor(normalStyle.getColorScheme());

        if (totalsColor != 0) {
            // Totals are read here as one list per metric, indexed by time position.
            int totalsSize = byTime.getTotals().get(metricPos).size();
            SparseArray<ReportEntry> totalsReportEntries = new SparseArray<ReportEntry>(totalsSize);

            for (int i = 0; i < totalsSize; i++) {
                Double totalValue = byTime.getTotals().get(metricPos).get(i);
                // In percent mode totals go through getNonZeroPercent rather than a baseline; a
                // null result, like a null raw value, becomes 0.
                if (isNormalized) {
                    totalValue = PercentUtils.getNonZeroPercent(totalValue);
                }
                if (totalValue == null) {
                    totalValue = 0.0;
                }
                totalsReportEntries.put(i, new ReportEntry(totalValue.floatValue()));
            }
            markerViewDataList.add(new ReportMarkerViewData(context.getString(R.string.table_total),
                    totalsColor, totalsReportEntries)
            );
        }

        for (int i = 0; i < dataSetSize; i++) {
            String name;
            int color;
            ByTimeData timeData = dataSets.get(i);

            // The last dimension identifies the row: dimensions [country, city] use the city for
            // both color key and name. A row without dimensions uses the color stored for the null
            // key and the metric name.
            if (timeData.getDimensions().size() > 0) {
                int dimensionPos = timeData.getDimensions().size() - 1;
                Dimension dimension = timeData.getDimensions().get(dimensionPos);
                color = colorPicker.getColor(dimension.getIdOrName(), normalStyle.getColorScheme());
                name = dimension.getName();
            } else {
                color = colorPicker.getColor(null, normalStyle.getColorScheme());
                name = displayConfig.getCurrentMetric() != null ? displayConfig.getCurrentMetric().getName() : "";
            }

            // A zero color means the picker has no index for this key, so the row gets no marker
            // series.
            if (color != 0) {
                // Marker series span every time interval, unlike the line data, which is split
                // into periods.
                int size = byTime.getTimeIntervals().size();
                SparseArray<ReportEntry> values = new SparseArray<ReportEntry>(size);

                for (int position = 0; position < size; position++) {
                    Double value = timeData.getMetrics().get(metricPos).get(position);
                    Double hundredPercent = getValue(byTime, metricPos, position);
                    if (isNormalized) {
                        value = PercentUtils.getPercentOfTotal(value, hundredPercent);
                    }

                    if (value == null) {
                        value = 0.0;
                    }

                    // When the dimension name is null, the entry is labeled with the start of its
                    // own interval instead.
                    values.put(position, new ReportEntry(value.floatValue(),
                            name != null ? name : byTime.getTimeIntervals().get(position).get(0)));
                }

                markerViewDataList.add(new ReportMarkerViewData(name, color, values));
            }
        }

        return markerViewDataList;
    }

    @Nullable
    public List<List<Annotation>> getAnnotations(@Nullable ByTimeResponse byTime) {
        return byTime != null ? byTime.getAnnotations() : null;
    }

    /**
     * Only the first element of each interval, its start, is formatted; an empty interval list
     * gives no labels.
     */
    @NonNull
    private ArrayList<String> buildLabels(List<List<String>> timeIntervals,
                                          @NonNull Formatter<String> labelFormatter) {
        final ArrayList<String> labels = new ArrayList<String>();
        final int size = timeIntervals.size();
        for (int i = 0; i < size; i++) {
            labels.add(labelFormatter.format(timeIntervals.get(i).get(0)).toString());
        }
        return labels;
    }

    @NonNull
    private ArrayList<ILineDataSet> buildDataSets(@NonNull final ByTimeResponse byTime,
                                                  final int currentMetricPos,
                                                  final boolean isPercentMode,
                                                  @NonNull final StrokeStyle style) {
        final ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        String name;
        int color;
        final List<ByTimeData> dataSetList = byTime.getData();
        final int size = dataSetList.size();
        // Each row gets one data set per period, so a row over three periods adds three data sets
        // with the same label and color.
        List<ValueRange> periods = ChartDataUtils.splitIntoPeriods(byTime);

        for (int i = 0; i < size; i++) {
            ByTimeData timeData = dataSetList.get(i);
            if (timeData.getDimensions().size() > 0) {
                final int dimensionPos = timeData.getDimensions().size() - 1;
                final Dimension dimension = timeData.getDimensions().get(dimensionPos);
                color = colorPicker.getColor(dimension.getIdOrName(), style.getColorScheme());
                name = dimension.getName();
            } else {
                color = colorPicker.getColor(null, style.getColorScheme());
                name = displayConfig.getCurrentMetric() != null ? displayConfig.getCurrentMetric().getName() : "";
            }

            // Rows without an assigned color are skipped entirely, so the number of data sets
            // depends on the picker state and not only on the response.
            if (color == 0) {
                continue;
            }

            for (ValueRange period : periods) {
                ArrayList<Entry> chartEntries = new ArrayList<Entry>(period.getSpan());

                // Max is exclusive. A period with min 3 and max 7 yields entries at x 3, 4, 5 and
                // 6, which stay under labels 3 to 6 because x is the absolute position.
                for (int position = period.getMin(); position < period.getMax(); position++) {
                    Double value = timeData.getMetrics().get(currentMetricPos).get(position);
                    // getValue supplies the baseline for this point; it only changes the value in
                    // percent mode.
                    Double hundredPercent = getValue(byTime, currentMetricPos, position);

                    if (isPercentMode) {
                        value = PercentUtils.getPercentOfTotal(value, hundredPercent);
                    }

                    // Missing values are drawn as 0, so the line has no gap.
                    if (value == null) {
                        value = 0.0;
                    }

                    Entry chartEntry = new Entry(value.floatValue(), position);
                    // Only nameless rows store the interval start as entry data, so such entries
                    // still carry a label.
                    if (name == null) {
                        chartEntry.setData(byTime.getTimeIntervals().get(position).get(0));
                    }
                    chartEntries.add(chartEntry);
                }

                // Reversed periods are drawn dotted.
                dataSets.add(createDataSet(chartEntries, name, color, style, period.isReversed()));
            }
        }

        // The totals series is added only when the picker has the totals key assigned, and it uses
        // the localized total label.
        int totalsColor = colorPicker.getTotalColor(style.getColorScheme());

        if (totalsColor != 0) {
            for (ValueRange period : periods) {
                ArrayList<Entry> chartEntries = new ArrayList<Entry>(period.getSpan());

                for (int position = period.getMin(); position < period.getMax(); position++) {
                    Double value = byTime.getTotals().get(currentMetricPos).get(position);
                    if (isPercentMode) {
                        value = PercentUtils.getNonZeroPercent(value);
                    }
                    if (value == null) {
                        value = 0.0;
                    }
                    chartEntries.add(new Entry(value.floatValue(), position));
                }

                dataSets.add(createDataSet(
                        chartEntries, context.getString(R.string.table_total), totalsColor, style, period.isReversed()));
            }
        }

        return dataSets;
    }

    /**
     * Applies the shared styling: a vertical highlight line only, with its width taken from
     * ChartStyler's scale factor, and no value labels or point circles.
     */
    @NonNull
    private LineDataSet createDataSet(
            @NonNull final ArrayList<Entry> entries, @Nullable final String label,
            @ColorInt final int color, @NonNull final StrokeStyle style, boolean isDotted) {
        final LineDataSet dataSet = new LineDataSet(entries, label);
        dataSet.setDrawVerticalHighlightIndicator(true);
        dataSet.setDrawHorizontalHighlightIndicator(false);
        dataSet.setHighLightColor(ContextCompat.getColor(context, R.color.list_divider_color));
        dataSet.setHighlightLineWidth(ChartStyler.getScaleFactor(context));
        dataSet.setLineWidth(style.getStrokeWidth());
        dataSet.setColor(color);
        dataSet.setDrawValues(false);
        dataSet.setDrawCircles(false);
        // Dotted segments are also drawn as cubic curves: the style's phase sets the cubic
        // intensity, and its dash length, gap and offset set the dash pattern.
        if (isDotted) {
            dataSet.setCubicIntensity(style.getPhase());
            dataSet.setDrawCubic(true);
            dataSet.enableDashedLine(style.getDashLength(), style.getDashGap(), style.getDashOffset());
        }
        return dataSet;
    }

    /**
     * Returns the 100% reference for the current metric at the given position, or null; subclasses
     * differ in how they index the totals.
     */
    @Nullable
    protected abstract Double getValue(@Nullable ByTimeResponse byTime,
                                       int currentMetricPos,
                                       int position);
}
