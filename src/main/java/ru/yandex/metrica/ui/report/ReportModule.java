package ru.yandex.metrica.ui.report;

import androidx.lifecycle.ViewModelProvider;

import kotlin.d0.d.l_2;

import ru.yandex.metrica.ui.report.chart.LineChartConfigurator;
import ru.yandex.metrica.ui.report.chart.ReportChartView;
import ru.yandex.metrica.ui.report.viewmodel.ReportViewModelFactory;

/**
 * Binds concrete report classes to the interfaces that ReportComponent exposes. The fragment is
 * only passed to l_2.c and is not stored.
 */
public final class ReportModule {
    public ReportModule(ReportFragment reportFragment) {
        l_2.c(reportFragment, "reportFragment");
    }

    /**
     * Returns the given configurator unchanged, so ReportChartView is always a
     * LineChartConfigurator here.
     */
    public final ReportChartView provideLineChartConfigurator(LineChartConfigurator lineChartConfigurator) {
        l_2.c(lineChartConfigurator, "lineChartConfigurator");
        return lineChartConfigurator;
    }

    public final ViewModelProvider.Factory provideViewModelFactory(ReportViewModelFactory reportViewModelFactory) {
        l_2.c(reportViewModelFactory, "reportViewModelFactory");
        return reportViewModelFactory;
    }

}
