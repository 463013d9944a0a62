/*
 * Builds LineChartConfigurator instances for dependency injection: each get() pulls a
 * ReportMarkerView from the provider and passes it to
 * ReportFragmentModule.provideLineChartConfigurator, so the marker view is resolved when a
 * configurator is requested, not when the factory is built.
 */
package ru.yandex.metrica.ui.report;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.yandex.metrica.ui.report.chart.LineChartConfigurator;
import ru.yandex.metrica.views.ReportMarkerView;

public final class LineChartConfiguratorFactory implements Factory<LineChartConfigurator> {
    private final ReportFragmentModule module;
    private final Provider<ReportMarkerView> viewProvider;

    public LineChartConfiguratorFactory(ReportFragmentModule module,
                                Provider<ReportMarkerView> viewProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
    }

    /**
     * Static counterpart of the constructor; it stores the module and provider without calling
     * either.
     */
    public static LineChartConfiguratorFactory create(ReportFragmentModule module,
                                               Provider<ReportMarkerView> viewProvider) {
        return new LineChartConfiguratorFactory(module, viewProvider);
    }

    /**
     * A null result from the module is turned into a NullPointerException carrying this message
     * instead of being returned.
     */
    public static LineChartConfigurator provideLineChartConfigurator(ReportFragmentModule module, ReportMarkerView reportMarkerView) {
        return Preconditions.checkNotNull(module.provideLineChartConfigurator(reportMarkerView), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LineChartConfigurator get() {
        // Asks the provider for a marker view on every call, so whether instances are shared
        // depends on that provider.
        return provideLineChartConfigurator(module, viewProvider.get());
    }
}
