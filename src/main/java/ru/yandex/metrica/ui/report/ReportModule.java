package ru.yandex.metrica.ui.report;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import ru.yandex.metrica.ui.report.chart.LineChartConfigurator;
import ru.yandex.metrica.ui.report.chart.ReportChartView;
import ru.yandex.metrica.ui.report.viewmodel.ReportViewModelFactory;

/**
 * Binds concrete report classes to the interfaces that ReportComponent exposes. The fragment is
 * only passed to Intrinsics.checkNotNullParameter and is not stored.
 */
public final class ReportModule {
    public ReportModule(ReportFragment reportFragment) {
        Intrinsics.checkNotNullParameter(reportFragment, "reportFragment");
    }

    /**
     * Returns the given configurator unchanged, so ReportChartView is always a
     * LineChartConfigurator here.
     */
    public final ReportChartView provideLineChartConfigurator(LineChartConfigurator lineChartConfigurator) {
        Intrinsics.checkNotNullParameter(lineChartConfigurator, "lineChartConfigurator");
        return lineChartConfigurator;
    }

    public final ViewModelProvider.Factory provideViewModelFactory(ReportViewModelFactory reportViewModelFactory) {
        Intrinsics.checkNotNullParameter(reportViewModelFactory, "reportViewModelFactory");
        return reportViewModelFactory;
    }

}
