/*
 * Creates ReportViewModels that share the given settings editor and differ only in the period
 * source, DebugStrategy.instance or ReleaseStrategy.instance. Each call builds a new view model.
 */
package ru.yandex.metrica.di;

import androidx.annotation.NonNull;

import ru.yandex.metrica.settings.DefaultSettingsEditor;
import ru.yandex.metrica.ui.report2.ReportViewModel;

public class StrategyModule {

    @NonNull
    ReportViewModel provideDebugReportViewModel(@NonNull DefaultSettingsEditor settingsEditor) {
        return new ReportViewModel(settingsEditor, DebugStrategy.instance);
    }

    @NonNull
    ReportViewModel provideReleaseReportViewModel(@NonNull DefaultSettingsEditor settingsEditor) {
        return new ReportViewModel(settingsEditor, ReleaseStrategy.instance);
    }
}
