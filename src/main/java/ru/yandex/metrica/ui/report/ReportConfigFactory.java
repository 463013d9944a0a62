/*
 * Supplies the report config straight from the module. It needs no providers because the module
 * already holds the config.
 */
package ru.yandex.metrica.ui.report;

import dagger.internal.Factory;
import dagger.internal.Preconditions;


import ru.yandex.metrica.report.config.ReportConfig;

/**
 * Supplies the report config that the fragment's arguments hold.
 */
public final class ReportConfigFactory implements Factory<ReportConfig> {
    private final ReportFragmentModule module;

    public ReportConfigFactory(ReportFragmentModule module) {
        this.module = module;
    }

    public static ReportConfigFactory create(ReportFragmentModule module) {
        return new ReportConfigFactory(module);
    }

    /**
     * getReportConfig returning null throws NullPointerException here, so injected configs are
     * never null.
     */
    public static ReportConfig provide(ReportFragmentModule module) {
        return Preconditions.checkNotNull(module.getReportConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ReportConfig get() {
        return provide(module);
    }
}
