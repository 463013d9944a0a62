/*
 * Declares what a report chart view must provide: setup from a ViewStub as a line chart or not,
 * redraws from report data with annotation and format options, access to current highlights, and a
 * callback that receives titles and annotation data.
 */
package ru.yandex.metrica.ui.report.chart;

import android.view.ViewStub;

import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

import ru.yandex.metrica.chartextension.Comment;
import ru.yandex.metrica.model.meta.FormatType;
import ru.yandex.metrica.ui.report.ReportChartData;

public interface ReportChartView {

    void initView(ViewStub reportChartViewStub, boolean isLineChart);

    void setListener(ReportChartCallback listener);

    void updateChart(ReportChartData reportChartData, boolean showAnnotations, FormatType formatType);

    Highlight[] getHighlighted();

    int getNoDataTextRes();

    interface ReportChartCallback {
        void setTitle(String title);
        void setChartData(List<List<Comment>> annotations, int size);
    }
}
