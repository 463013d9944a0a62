/*
 * Provides a ReportViewModel wired to the release strategy. get() takes a DefaultSettingsEditor
 * from its provider and passes it to StrategyModule.provideReleaseReportViewModel. Every call
 * therefore yields a new view model built on whatever editor the provider returns.
 */
package ru.yandex.metrica.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import ru.yandex.metrica.settings.DefaultSettingsEditor;
import ru.yandex.metrica.ui.report2.ReportViewModel;

public final class ReleaseReportViewModelFactory implements Factory<ReportViewModel> {
  private final StrategyModule module;
  private final Provider<DefaultSettingsEditor> settingsEditorProvider;

  public ReleaseReportViewModelFactory(StrategyModule module, Provider<DefaultSettingsEditor> settingsEditorProvider) {
    this.module = module;
    this.settingsEditorProvider = settingsEditorProvider;
  }

  public static ReportViewModel provideReleaseReportViewModel(StrategyModule module,
      DefaultSettingsEditor settingsEditor) {
    // A null view model throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideReleaseReportViewModel(settingsEditor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ReportViewModel get() {
    return provideReleaseReportViewModel(module, settingsEditorProvider.get());
  }
}
