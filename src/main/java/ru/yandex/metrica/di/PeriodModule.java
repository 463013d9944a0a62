/*
 * Builds default period settings from the period that PrefsStore reads for the context, passing it
 * a week in the counter's time zone.
 */
package ru.yandex.metrica.di;

import android.content.Context;

import androidx.annotation.NonNull;

import ru.yandex.metrica.App;
import ru.yandex.metrica.model.period.Week;
import ru.yandex.metrica.settings.DefaultPeriodSettings;
import ru.yandex.metrica.tracking.PrefsStore;

public class PeriodModule extends StrategyModule {

    @NonNull
    protected DefaultPeriodSettings createDefaultPeriodSettings(@NonNull Context context) {
        return DefaultPeriodSettings.fromPeriod(PrefsStore.getPeriod(context, new Week(App.getCounterTimeZoneName())));
    }

}
