package ru.yandex.metrica.ui.report;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.yandex.metrica.settings.DefaultSettingsEditor;
import ru.yandex.metrica.ui.report2.ReportPeriodSource;
import ru.yandex.metrica.ui.report.viewmodel.SettingsHolder;

/**
 * Supplies the SettingsHolder built by ReportFragmentModule.provideSettingsHolder from the settings
 * editor and a period source.
 */
@SuppressWarnings("JavaDoc")
public final class ReportInteractorFactory implements Factory<SettingsHolder> {
  private final ReportFragmentModule module;

  private final Provider<DefaultSettingsEditor> repository;

  private final Provider<ReportPeriodSource> componentFactory;

  public ReportInteractorFactory(ReportFragmentModule module,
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

  public static ReportInteractorFactory create(ReportFragmentModule module,
      Provider<DefaultSettingsEditor> repository,
      Provider<ReportPeriodSource> componentFactory) {
    return new ReportInteractorFactory(module, repository, componentFactory);
  }

  public static SettingsHolder provideInteractor(ReportFragmentModule instance,
      DefaultSettingsEditor repository, ReportPeriodSource component) {
    // The same non-null rule as the other provides methods applies here.
    return Preconditions.checkNotNull(instance.provideSettingsHolder(repository, component), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
