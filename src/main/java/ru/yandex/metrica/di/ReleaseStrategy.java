/*
 * Stateless period source, used only through its instance field. Its period is UpdateFlags.all(),
 * the opposite of DebugStrategy's UpdateFlags.none(), and that is the only difference in the two
 * classes' code.
 */
package ru.yandex.metrica.di;

import androidx.annotation.NonNull;

import ru.yandex.metrica.settings.UpdateFlags;
import ru.yandex.metrica.ui.report2.PeriodUtils;
import ru.yandex.metrica.ui.report2.ReportPeriodSource;

public final class ReleaseStrategy implements ReportPeriodSource {

    public static final ReleaseStrategy instance = new ReleaseStrategy();

    private ReleaseStrategy() {
    }

    @Override
    public final UpdateFlags getPeriod() {
        return UpdateFlags.all();
    }

    @NonNull
    @Override
    public UpdateFlags getDefaultPeriod() {
        // The default is derived by PeriodUtils from this strategy.
        return PeriodUtils.createDefaultPeriod(this);
    }
}
