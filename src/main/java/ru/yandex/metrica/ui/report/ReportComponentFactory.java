package ru.yandex.metrica.ui.report;

import j.b.e;
import j.b.h_2;

import l.a.a;

import ru.yandex.metrica.report.config.ReportConfig;
import ru.yandex.metrica.ui.report2.ReportPeriodSource;

/**
 * Builds the ReportPeriodSource from ReportModule2.provideMetricSource for the current
 * ReportConfig. Nothing is cached, so every get() asks again.
 */
@SuppressWarnings("JavaDoc")
public final class ReportComponentFactory implements e<ReportPeriodSource> {
  private final ReportModule2 module;

  private final a<ReportConfig> componentProvider;

  public ReportComponentFactory(ReportModule2 module, a<ReportConfig> componentProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
  }

  @Override
  public ReportPeriodSource get() {
    return provideComponent(module, componentProvider.get());
  }

  public static ReportComponentFactory create(ReportModule2 module, 
      a<ReportConfig> componentProvider) {
    return new ReportComponentFactory(module, componentProvider);
  }

  public static ReportPeriodSource provideComponent(ReportModule2 instance, 
      ReportConfig reportInfo) {
    // The module must not return null here, and the message names that rule.
    return h_2.a(instance.provideMetricSource(reportInfo), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
