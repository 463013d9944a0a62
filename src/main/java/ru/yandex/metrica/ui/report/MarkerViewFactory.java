/*
 * Supplies the chart's marker view to the injection graph by handing the report config from its
 * provider to the module's provideReportMarkerView.
 */
package ru.yandex.metrica.ui.report;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.yandex.metrica.report.config.ReportConfig;
import ru.yandex.metrica.views.ReportMarkerView;

/**
 * Builds the chart's marker view from the fragment's display config.
 */
public final class MarkerViewFactory implements Factory<ReportMarkerView> {
    private final ReportFragmentModule module;
    private final Provider<ReportConfig> configProvider;

    public MarkerViewFactory(ReportFragmentModule module, Provider<ReportConfig> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static MarkerViewFactory create(ReportFragmentModule module, Provider<ReportConfig> configProvider) {
        return new MarkerViewFactory(module, configProvider);
    }

    /**
     * Throws NullPointerException with the message below if the module returns null.
     */
    public static ReportMarkerView provide(ReportFragmentModule module, ReportConfig config) {
        return Preconditions.checkNotNull(module.provideReportMarkerView(config), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ReportMarkerView get() {
        // The config is fetched anew on each call, so every get asks the module for a marker view
        // again.
        return provide(module, configProvider.get());
    }
}
