package ru.yandex.metrica.ui.report.chartdata;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.yandex.metrica.App;
import ru.yandex.metrica.format.DateFormatter;
import ru.yandex.metrica.format.Formatter;

/**
 * Formats chart x labels from date strings. fullLabels is passed to the date formatter, with the
 * application instance as context.
 */
public class ReportLabelFormatter implements Formatter<String> {

    private final boolean fullLabels;

    public ReportLabelFormatter(boolean fullLabels) {
        this.fullLabels = fullLabels;
    }

    @NonNull
    @Override
    public CharSequence format(@Nullable String date) {
        return DateFormatter.formatShortDayMonthTime(App.getInstance(), date, fullLabels);
    }
}
