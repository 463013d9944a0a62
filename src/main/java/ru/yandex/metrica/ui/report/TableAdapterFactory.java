/*
 * Supplies the report table's adapter by giving the config from its provider to the module's
 * provideReportAdapter.
 */
package ru.yandex.metrica.ui.report;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.yandex.metrica.report.config.ReportConfig;
import ru.yandex.metrica.ui.report.adapter.ReportAdapter;

/**
 * Builds the report table's adapter for the config's dimension.
 */
public final class TableAdapterFactory implements Factory<ReportAdapter> {
    private final ReportFragmentModule module;
    private final Provider<ReportConfig> configProvider;

    public TableAdapterFactory(ReportFragmentModule module, Provider<ReportConfig> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static TableAdapterFactory create(ReportFragmentModule module, Provider<ReportConfig> configProvider) {
        return new TableAdapterFactory(module, configProvider);
    }

    /**
     * If the module hands back null, checkNotNull throws NullPointerException with this message.
     */
    public static ReportAdapter provide(ReportFragmentModule module, ReportConfig config) {
        return Preconditions.checkNotNull(module.provideReportAdapter(config), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ReportAdapter get() {
        // The config is fetched anew on each call, so every get asks the module to build an
        // adapter again.
        return provide(module, configProvider.get());
    }
}
