/*
 * Supplies the current and the default period flags; ReportViewModel applies the first to its
 * editor and compares the settings against the second.
 */
package ru.yandex.metrica.ui.report2;

import androidx.annotation.NonNull;

import ru.yandex.metrica.settings.UpdateFlags;

public interface ReportPeriodSource{

    @NonNull
    UpdateFlags getPeriod();

    @NonNull
    UpdateFlags getDefaultPeriod();

}
