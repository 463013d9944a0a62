/*
 * Compares two instants by calendar day, month or year as seen in a given time zone, and derives
 * the start of a month or week from a date. The Date overloads of the day checks build one
 * Calendar per argument in the zone and delegate to the Calendar overloads. Those order dates by
 * era, then year, then day of year, so time of day never affects the result.
 */
package ru.yandex.metrica.tracking;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
    static {
        new Date(Long.MAX_VALUE);
    }

    /**
     * Returns true only when startDate falls on a later calendar day than endDate in timeZone; the
     * same day gives false. Because the zone decides the day, two instants an hour apart can be
     * the same day in one zone and different days in another.
     */
    public static boolean isAfterDay(Date startDate, Date endDate, TimeZone timeZone) {
        if (startDate == null || endDate == null) throw new IllegalArgumentException("The dates must not be null");
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeZone(timeZone);
        cal1.setTime(startDate);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeZone(timeZone);
        cal2.setTime(endDate);
        return isAfterDay(cal1, cal2);
    }

    /**
     * Mirror of isAfterDay: true only when startDate's day in timeZone is strictly earlier than
     * endDate's.
     */
    public static boolean isBeforeDay(Date startDate, Date endDate, TimeZone timeZone) {
        if (startDate == null || endDate == null) throw new IllegalArgumentException("The dates must not be null");
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeZone(timeZone);
        cal1.setTime(startDate);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeZone(timeZone);
        cal2.setTime(endDate);
        return isBeforeDay(cal1, cal2);
    }

    public static boolean isSameDay(Date firstDate, Date secondDate, TimeZone timeZone) {
        if (firstDate == null || secondDate == null) throw new IllegalArgumentException("The dates must not be null");
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeZone(timeZone);
        cal1.setTime(firstDate);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeZone(timeZone);
        cal2.setTime(secondDate);
        return isSameDay(cal1, cal2);
    }

    /**
     * True when both dates share era, year and month in timeZone; the day and time are ignored.
     */
    public static boolean isSameMonth(Date firstDate, Date secondDate, TimeZone timeZone) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeZone(timeZone);
        cal1.setTime(firstDate);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeZone(timeZone);
        cal2.setTime(secondDate);

        return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH));
    }

    /**
     * True when both dates share era and year in timeZone.
     */
    public static boolean isSameYear(Date firstDate, Date secondDate, TimeZone timeZone) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeZone(timeZone);
        cal1.setTime(firstDate);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeZone(timeZone);
        cal2.setTime(secondDate);

        return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR));
    }

    /**
     * Decides by the first field that differs. For example, Dec 31 2023 against Jan 1 2024 stops
     * at the year check (2023 < 2024) and returns false, even though day 365 is greater than day
     * 1. This is why day of year is compared only after the era and year have matched.
     */
    public static boolean isAfterDay(Calendar c1, Calendar c2) {
        if (c1 == null || c2 == null) throw new IllegalArgumentException("The dates must not be null");
        if (c1.get(Calendar.ERA) < c2.get(Calendar.ERA)) return false;
        if (c1.get(Calendar.ERA) > c2.get(Calendar.ERA)) return true;
        if (c1.get(Calendar.YEAR) < c2.get(Calendar.YEAR)) return false;
        if (c1.get(Calendar.YEAR) > c2.get(Calendar.YEAR)) return true;
        return c1.get(Calendar.DAY_OF_YEAR) > c2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isBeforeDay(Calendar c1, Calendar c2) {
        if (c1 == null || c2 == null) throw new IllegalArgumentException("The dates must not be null");
        if (c1.get(Calendar.ERA) < c2.get(Calendar.ERA)) return true;
        if (c1.get(Calendar.ERA) > c2.get(Calendar.ERA)) return false;
        if (c1.get(Calendar.YEAR) < c2.get(Calendar.YEAR)) return true;
        if (c1.get(Calendar.YEAR) > c2.get(Calendar.YEAR)) return false;
        return c1.get(Calendar.DAY_OF_YEAR) < c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Era and year must match as well as day of year, since day 40 of different years is a
     * different day.
     */
    public static boolean isSameDay(Calendar c1, Calendar c2) {
        if (c1 == null || c2 == null) throw new IllegalArgumentException("The dates must not be null");
        return (c1.get(Calendar.ERA) == c2.get(Calendar.ERA) &&
                c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
                c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * Only the day of month is changed, so the returned instant keeps the original hour, minute
     * and second. For example, 15 Mar 18:30 becomes 1 Mar 18:30 in the given zone.
     */
    public static Date getFirstDayOfMonth(Date date, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(timeZone);
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    /**
     * First day of week is taken from {@link Calendar#getFirstDayOfWeek()},
     * which is determined by the current locale.
     */
    public static Date getStartOfWeek(Date date, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(timeZone);
        calendar.setTime(date);
        // Time is zeroed before the weekday is moved, so the result is midnight at the start of
        // that week in timeZone.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        return calendar.getTime();
    }
}
