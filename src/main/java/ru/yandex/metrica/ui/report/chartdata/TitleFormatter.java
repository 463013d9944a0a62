/*
 * Formats server date strings for row labels by passing them to DateFormatter.reformatServerDate
 * with the app-wide time zone and the shortened flag fixed at construction.
 */
package ru.yandex.metrica.ui.report.chartdata;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.yandex.metrica.App;
import ru.yandex.metrica.format.DateFormatter;
import ru.yandex.metrica.format.Formatter;

public class TitleFormatter implements Formatter<String> {
    private final boolean shortened;

    public TitleFormatter(boolean shortened) {
        this.shortened = shortened;
    }

    @NonNull
    @Override
    public String format(@Nullable String value) {
        // The time zone is read on each call, so later labels follow any change to
        // App.getTimeZone.
        return DateFormatter.reformatServerDate(App.getTimeZone(), value, shortened);
    }
}
