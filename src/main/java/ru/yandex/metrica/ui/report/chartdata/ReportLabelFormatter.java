package ru.yandex.metrica.ui.report.chartdata;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.yandex.metrica.App;
import ru.yandex.metrica.format.DateFormatter;
import ru.yandex.metrica.format.Formatter;

/**
 * Formats chart x labels from date strings in the counter's time zone; fullLabels adds the time.
 */
public class ReportLabelFormatter implements Formatter<String> {

    private final boolean fullLabels;

    public ReportLabelFormatter(boolean fullLabels) {
        this.fullLabels = fullLabels;
    }

    @NonNull
    @Override
    public CharSequence format(@Nullable String date) {
        return DateFormatter.formatShortDayMonthTime(App.getTimeZone(), date, fullLabels);
    }
}
