/*
 * Lets report parts reach the hosting fragment, its selected metric, its report config and its
 * display config through one interface.
 */
package ru.yandex.metrica.ui.report;

import android.content.Context;

import ru.yandex.metrica.model.meta.MetricInfo;
import ru.yandex.metrica.report.config.ReportConfig;
import ru.yandex.metrica.ui.report.chartdata.ReportDisplayConfig;

public interface ReportFragmentComponent {
    ReportFragment getFragment();
    MetricInfo getMetricInfo();
    ReportConfig getReportInfo();
    ReportDisplayConfig getEventHandler();
    /**
     * Has the same signature as Fragment.requireContext, so it throws instead of returning null
     * when no context is attached.
     */
    Context requireContext();
}
