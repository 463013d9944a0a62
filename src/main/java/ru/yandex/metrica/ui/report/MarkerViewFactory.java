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
    private final ReportModule2 module;
    private final Provider<ReportConfig> configProvider;

    public MarkerViewFactory(ReportModule2 module, Provider<ReportConfig> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static MarkerViewFactory create(ReportModule2 module, Provider<ReportConfig> configProvider) {
        return new MarkerViewFactory(module, configProvider);
    }

    public static ReportMarkerView provide(ReportModule2 module, ReportConfig config) {
        return Preconditions.checkNotNull(module.provideResourceFactory(config), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ReportMarkerView get() {
        return provide(module, configProvider.get());
    }
}
