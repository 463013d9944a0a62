/*
 * Supplies the report's settings holder by passing the settings editor and period source, each
 * taken from its provider, to the module's provideSettingsHolder.
 */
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
public final class SettingsHolderFactory implements Factory<SettingsHolder> {
  private final ReportFragmentModule module;

  private final Provider<DefaultSettingsEditor> settingsEditorProvider;

  private final Provider<ReportPeriodSource> periodSourceProvider;

  public SettingsHolderFactory(ReportFragmentModule module,
      Provider<DefaultSettingsEditor> settingsEditorProvider,
      Provider<ReportPeriodSource> periodSourceProvider) {
    this.module = module;
    this.settingsEditorProvider = settingsEditorProvider;
    this.periodSourceProvider = periodSourceProvider;
  }

  /**
   * Both providers are asked on every call, so the holder's inputs are shared only if those
   * providers return the same objects.
   */
  @Override
  public SettingsHolder get() {
    return provideSettingsHolder(module, settingsEditorProvider.get(), periodSourceProvider.get());
  }

  public static SettingsHolderFactory create(ReportFragmentModule module,
      Provider<DefaultSettingsEditor> settingsEditorProvider,
      Provider<ReportPeriodSource> periodSourceProvider) {
    return new SettingsHolderFactory(module, settingsEditorProvider, periodSourceProvider);
  }

  /**
   * The first parameter is the module under another name. A null from provideSettingsHolder throws
   * NullPointerException with the message below instead of being returned.
   */
  public static SettingsHolder provideSettingsHolder(ReportFragmentModule instance,
      DefaultSettingsEditor settingsEditor, ReportPeriodSource periodSource) {
    return Preconditions.checkNotNull(instance.provideSettingsHolder(settingsEditor, periodSource), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
