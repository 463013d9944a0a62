package ru.yandex.metrica.ui.report;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.yandex.metrica.settings.DefaultSettingsEditor;
import ru.yandex.metrica.ui.report2.ReportPeriodSource;
import ru.yandex.metrica.ui.report.viewmodel.SettingsHolder;

/**
 * Supplies the SettingsHolder built by ReportModule2.provideMetricFormatter from the settings
 * editor and a period source.
 */
@SuppressWarnings("JavaDoc")
public final class ReportInteractorFactory implements Factory<SettingsHolder> {
  private final ReportModule2 module;

  private final Provider<DefaultSettingsEditor> repository;

  private final Provider<ReportPeriodSource> componentFactory;

  public ReportInteractorFactory(ReportModule2 module,
      Provider<DefaultSettingsEditor> repository,
      Provider<ReportPeriodSource> componentFactory) {
    this.module = module;
    this.repository = repository;
    this.componentFactory = componentFactory;
  }

  @Override
  public SettingsHolder get() {
    // Both inputs are fetched anew on each call, and this class keeps no result.
    return provideInteractor(module, repository.get(), componentFactory.get());
  }

  public static ReportInteractorFactory create(ReportModule2 module,
      Provider<DefaultSettingsEditor> repository,
      Provider<ReportPeriodSource> componentFactory) {
    return new ReportInteractorFactory(module, repository, componentFactory);
  }

  public static SettingsHolder provideInteractor(ReportModule2 instance,
      DefaultSettingsEditor repository, ReportPeriodSource component) {
    // The same non-null rule as the other provides methods applies here.
    return Preconditions.checkNotNull(instance.provideMetricFormatter(repository, component), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
