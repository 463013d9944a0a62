/*
 * Subclass of the report2 view model whose update ignores its argument and always calls the parent
 * update with isFirstLoad set to true.
 */
package ru.yandex.metrica.ui.report.viewmodel;

import ru.yandex.metrica.settings.DefaultSettingsEditor;
import ru.yandex.metrica.ui.report2.ReportPeriodSource;

public final class SettingsHolder extends ru.yandex.metrica.ui.report2.ReportViewModel {
    public SettingsHolder(DefaultSettingsEditor settingsManager, ReportPeriodSource settingsConfig) {
        super(settingsManager, settingsConfig);
    }

    @Override
    protected void update(boolean isFirstLoad) {
        super.update(true);
    }
}
