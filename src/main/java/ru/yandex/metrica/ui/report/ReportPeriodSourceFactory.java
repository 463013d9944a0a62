/*
 * Follows the same Dagger factory shape as the other report modules, except the module is
 * ReportFragmentModule and the input is a ReportConfig.
 */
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
public final class ReportPeriodSourceFactory implements Factory<ReportPeriodSource> {
  private final ReportFragmentModule module;

  private final Provider<ReportConfig> configProvider;

  public ReportPeriodSourceFactory(ReportFragmentModule module, Provider<ReportConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public ReportPeriodSource get() {
    // The config is read from configProvider at call time, so a provider with a different scope
    // changes which config the period source sees.
    return provideReportPeriodSource(module, configProvider.get());
  }

  public static ReportPeriodSourceFactory create(ReportFragmentModule module, 
      Provider<ReportConfig> configProvider) {
    return new ReportPeriodSourceFactory(module, configProvider);
  }

  /**
   * A null from the module method throws NullPointerException here.
   */
  public static ReportPeriodSource provideReportPeriodSource(ReportFragmentModule instance, 
      ReportConfig reportInfo) {
    return Preconditions.checkNotNull(instance.provideReportPeriodSource(reportInfo), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
