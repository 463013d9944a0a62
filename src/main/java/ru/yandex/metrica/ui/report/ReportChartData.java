/*
 * Bundles MPAndroidChart data with per-point annotation lists and marker data, so a report chart
 * can be passed around as one value. It stores the references it is given, and the getters return
 * those same lists.
 */
package ru.yandex.metrica.ui.report;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.mikephil.charting.data.ChartData;

import java.util.Date;
import java.util.List;

import ru.yandex.metrica.model.annotation.Annotation;
import ru.yandex.metrica.model.report.ReportMarkerViewData;

public class ReportChartData {
    @NonNull
    private ChartData chartData;
    /**
     * Nullable, unlike the other two fields, so callers of getAnnotations must handle null.
     */
    @Nullable
    private List<List<Annotation>> annotations;
    @NonNull private List<ReportMarkerViewData> markers;

    /**
     * Delegates to the full constructor with both dates set to null.
     */
    public ReportChartData(@NonNull ChartData chartData,
                           @Nullable List<List<Annotation>> annotations,
                           @NonNull List<ReportMarkerViewData> markers) {
        this(chartData, annotations, markers, null, null);
    }

    public ReportChartData(@NonNull ChartData chartData,
                           @Nullable List<List<Annotation>> annotations,
                           @NonNull List<ReportMarkerViewData> markers,
                           @Nullable Date dateStart, @Nullable Date dateEnd) {
        this.chartData = chartData;
        this.annotations = annotations;
        this.markers = markers;
    }

    @Nullable
    public List<List<Annotation>> getAnnotations() {
        return annotations;
    }

    @NonNull
    public ChartData getChartData() {
        return chartData;
    }

    @NonNull
    public List<ReportMarkerViewData> getMarkers() {
        return markers;
    }
}
