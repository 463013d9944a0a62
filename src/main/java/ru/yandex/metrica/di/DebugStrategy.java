/*
 * Stateless period source, used only through its single instance field. Its period is
 * UpdateFlags.none(), and its default period comes from PeriodUtils applied to this instance.
 */
package ru.yandex.metrica.di;

import androidx.annotation.NonNull;

import ru.yandex.metrica.settings.UpdateFlags;
import ru.yandex.metrica.ui.report2.PeriodUtils;
import ru.yandex.metrica.ui.report2.ReportPeriodSource;

public final class DebugStrategy implements ReportPeriodSource {

    public static final DebugStrategy instance = new DebugStrategy();

    private DebugStrategy() {
    }

    @Override
    public final UpdateFlags getPeriod() {
        return UpdateFlags.none();
    }

    @NonNull
    @Override
    public UpdateFlags getDefaultPeriod() {
        return PeriodUtils.createDefaultPeriod(this);
    }
}
