/*
 * Declares the objects a report screen takes from its dependency graph, each promised non-null.
 */
package ru.yandex.metrica.ui.report;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import ru.yandex.metrica.ui.report.adapter.ReportAdapter;
import ru.yandex.metrica.ui.report.chart.ReportChartView;
import ru.yandex.metrica.ui.report.tips.ReportTipsPresenter;

public interface ReportComponent {
    /**
     * ReportModuleConfiguratorFactory backs this type with a LineChartConfigurator.
     */
    @NonNull
    ReportChartView getChartHelper();
    @NonNull
    ViewModelProvider.Factory getViewModelFactory();
    @NonNull
    ReportTipsPresenter getTipsPresenter();
    @NonNull
    ReportAdapter getReportAdapter();
}
