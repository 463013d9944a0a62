/*
 * A Dagger factory for the debug report view model. get takes a DefaultSettingsEditor from its
 * provider and passes it, with the module, to the static method. That method asks the module's
 * provideDebugReportViewModel for the instance and fails fast if it gets null.
 */
package ru.yandex.metrica.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import ru.yandex.metrica.settings.DefaultSettingsEditor;
import ru.yandex.metrica.ui.report2.ReportViewModel;

public final class DebugReportViewModelFactory implements Factory<ReportViewModel> {
  private final StrategyModule module;
  private final Provider<DefaultSettingsEditor> settingsEditorProvider;

  public DebugReportViewModelFactory(StrategyModule module, Provider<DefaultSettingsEditor> settingsEditorProvider) {
    this.module = module;
    this.settingsEditorProvider = settingsEditorProvider;
  }

  public static ReportViewModel provideDebugReportViewModel(StrategyModule module,
      DefaultSettingsEditor settingsEditor) {
    // Wraps provideDebugReportViewModel; a null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideDebugReportViewModel(settingsEditor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ReportViewModel get() {
    // The settings editor is fetched on every get. Whether it is a shared instance depends on how
    // its provider is bound.
    return provideDebugReportViewModel(module, settingsEditorProvider.get());
  }
}
