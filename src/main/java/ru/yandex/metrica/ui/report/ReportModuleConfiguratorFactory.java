/*
 * A Dagger factory that supplies the report's ReportChartView. Each get() asks the provider for a
 * LineChartConfigurator and passes it through ReportModule, which returns it unchanged.
 */
package ru.yandex.metrica.ui.report;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.yandex.metrica.ui.report.chart.LineChartConfigurator;
import ru.yandex.metrica.ui.report.chart.ReportChartView;

@SuppressWarnings("JavaDoc")
public final class ReportModuleConfiguratorFactory implements Factory<ReportChartView> {
  private final ReportModule module;

  private final Provider<LineChartConfigurator> configuratorProvider;

  public ReportModuleConfiguratorFactory(ReportModule module,
      Provider<LineChartConfigurator> configuratorProvider) {
    this.module = module;
    this.configuratorProvider = configuratorProvider;
  }

  /**
   * No caching happens here, so each call is as fresh as configuratorProvider's own scoping
   * allows.
   */
  @Override
  public ReportChartView get() {
    return provideLineChartConfigurator(module, configuratorProvider.get());
  }

  public static ReportModuleConfiguratorFactory create(ReportModule module,
      Provider<LineChartConfigurator> configuratorProvider) {
    return new ReportModuleConfiguratorFactory(module, configuratorProvider);
  }

  /**
   * Static so generated component code can call the module method without building a factory. A
   * null result makes Preconditions.checkNotNull throw NullPointerException with the given
   * message.
   */
  public static ReportChartView provideLineChartConfigurator(ReportModule instance,
      LineChartConfigurator configurator) {
    return Preconditions.checkNotNull(instance.provideLineChartConfigurator(configurator), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
