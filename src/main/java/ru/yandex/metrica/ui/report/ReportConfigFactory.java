package ru.yandex.metrica.ui.report;

import dagger.internal.Factory;
import dagger.internal.Preconditions;


import ru.yandex.metrica.report.config.ReportConfig;

/**
 * Supplies the report config that the fragment's arguments hold.
 */
public final class ReportConfigFactory implements Factory<ReportConfig> {
    private final ReportModule2 module;

    public ReportConfigFactory(ReportModule2 module) {
        this.module = module;
    }

    public static ReportConfigFactory create(ReportModule2 module) {
        return new ReportConfigFactory(module);
    }

    public static ReportConfig provide(ReportModule2 module) {
        return Preconditions.checkNotNull(module.getReportConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ReportConfig get() {
        return provide(module);
    }
}
