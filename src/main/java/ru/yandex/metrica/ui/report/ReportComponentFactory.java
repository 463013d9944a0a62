package ru.yandex.metrica.ui.report;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.yandex.metrica.report.config.ReportConfig;
import ru.yandex.metrica.ui.report2.ReportPeriodSource;

/**
 * Builds the ReportPeriodSource from ReportFragmentModule.provideReportPeriodSource for the current
 * ReportConfig. Nothing is cached, so every get() asks again.
 */
@SuppressWarnings("JavaDoc")
public final class ReportComponentFactory implements Factory<ReportPeriodSource> {
  private final ReportFragmentModule module;

  private final Provider<ReportConfig> componentProvider;

  public ReportComponentFactory(ReportFragmentModule module, Provider<ReportConfig> componentProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
  }

  @Override
  public ReportPeriodSource get() {
    return provideComponent(module, componentProvider.get());
  }

  public static ReportComponentFactory create(ReportFragmentModule module, 
      Provider<ReportConfig> componentProvider) {
    return new ReportComponentFactory(module, componentProvider);
  }

  public static ReportPeriodSource provideComponent(ReportFragmentModule instance, 
      ReportConfig reportInfo) {
    // The module must not return null here, and the message names that rule.
    return Preconditions.checkNotNull(instance.provideReportPeriodSource(reportInfo), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
