package ru.yandex.metrica.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.yandex.metrica.settings.DefaultSettingsEditor;
import ru.yandex.metrica.ui.report2.ReportViewModel;

public final class ReleasePolicyFactory implements Factory<ReportViewModel> {
  public static ReportViewModel provideReleasePolicy(StrategyModule module,
      DefaultSettingsEditor settingsEditor) {
    // Same as the debug factory but uses ReleaseStrategy; null throws NullPointerException.
    return Preconditions.checkNotNull(module.provideReleasePolicy(settingsEditor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
