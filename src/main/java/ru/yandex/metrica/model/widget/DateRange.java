/*
 * Describes a widget's reporting period as two day offsets from today, where 0 is today and -1 is
 * yesterday. The class turns those offsets into a localized label, concrete Date values, a
 * formatted period string and a refresh interval. The dates are computed from the device clock on
 * each call, so the same instance yields later dates as days pass.
 */
package ru.yandex.metrica.model.widget;

import android.content.Context;
import android.content.res.Resources;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import ru.yandex.metrica.format.DateFormatter;
import ru.yandex.mobile.appmetrica.R;

public class DateRange {
    private int startOffset;
    private int endOffset;

    public static final String DELIMITER = ";";

    /**
     * A new instance is built on each call, so callers may mutate the result without affecting
     * later calls.
     */
    public static DateRange getDefault() {
        return new DateRange(-7, 0);
    }

    /**
     * These are the choices offered to the user: the last 30, 15 or 8 days ending today, then
     * yesterday alone and today alone.
     */
    public static DateRange[] getAvailable() {
        return new DateRange[]{
                new DateRange(-29, 0),
                new DateRange(-14, 0),
                new DateRange(-7, 0),
                new DateRange(-1, -1),
                new DateRange(0, 0),
        };
    }


    public DateRange() {
    }

    public DateRange(int startOffset, int endOffset) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    /**
     * retrieve name of current date range
     *
     * @param context context for use Resources
     * @return localized name of this instance
     */
    public String name(Context context) {
        // "today" is chosen whenever the range starts today, whatever the end offset is.
        // "yesterday" is checked second and keys only on endOffset == -1.
        if (startOffset == 0) {
            return context.getString(R.string.today);
        }
        if (endOffset == -1) {
            return context.getString(R.string.yesterday);
        }
        
        // The day count is inclusive. For (-7, 0) it is 0 - (-7) + 1 = 8, and for (-29, 0) it is
        // 30. The count is used both to pick the plural form and as the format argument.
        return context.getResources().getQuantityString(
                R.plurals.widget_date_range,
                endOffset - startOffset + 1,
                (endOffset - startOffset + 1)
        );
    }

    public Date getDate1() {
        // Calendar.getInstance() uses the current moment, so the result keeps the current time of
        // day and is shifted only by whole days.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, startOffset);
        return calendar.getTime();
    }

    public Date getDate2() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, endOffset);
        return calendar.getTime();
    }

    public String format(Context context, TimeZone timeZone) {
        // A one-day range such as (-1, -1) is formatted as a single date. Otherwise both endpoints
        // are passed, from the start to the end.
        if (startOffset == endOffset) {
            return DateFormatter.formatPeriod(context.getResources(), timeZone, new Date[]{getDate1()});
        } else {
            return DateFormatter.formatPeriod(context.getResources(), timeZone, new Date[]{getDate1(), getDate2()});
        }
    }

    public boolean equals(DateRange other) {
        return other != null &&
                other.startOffset == this.startOffset &&
                other.endOffset == this.endOffset;
    }

    @Override
    public final String toString() {
        // An instance built as (-7, 0) prints "[-7;0]".
        return "[" + startOffset + DELIMITER + endOffset + "]";
    }

    public int getStartOffset() {
        return startOffset;
    }

    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }

    public int getEndOffset() {
        return endOffset;
    }

    public void setEndOffset(int endOffset) {
        this.endOffset = endOffset;
    }

    public long getRefreshPeriod() {
        // A range that starts today is refreshed every 29 minutes. Any other range is refreshed
        // every 59 minutes.
        if (startOffset == 0) {
            return TimeUnit.MINUTES.toMillis(29);
        } else {
            return TimeUnit.MINUTES.toMillis(59);
        }
    }
}
