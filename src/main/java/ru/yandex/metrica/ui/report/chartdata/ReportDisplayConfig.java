/*
 * Final DisplayConfig for reports that adds only a default and a copy constructor.
 */
package ru.yandex.metrica.ui.report.chartdata;

public final class ReportDisplayConfig extends DisplayConfig {

    public ReportDisplayConfig() {
        super();
    }

    public ReportDisplayConfig(ReportDisplayConfig displayConfig) {
        super(displayConfig);
    }
}
