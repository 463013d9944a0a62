/*
 * Static helper whose createDefaultPeriod returns the value of UpdateFlags.allDisabled().
 */
package ru.yandex.metrica.ui.report2;

import androidx.annotation.NonNull;

import ru.yandex.metrica.settings.UpdateFlags;

public final class PeriodUtils {

    @NonNull
    public static UpdateFlags createDefaultPeriod(ReportPeriodSource source) {
        return UpdateFlags.allDisabled();
    }

}
