/*
 * Holds a day as three plain ints with no time zone. from reads a Date's fields in a given zone,
 * and toDate turns them back into that zone's midnight, so a round trip through one zone gives the
 * same day. Ordering, equality and hash all use one packed number, so they agree with each other.
 */
package ru.yandex.calendar.model;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * A calendar day without time: year, month (0-based, as in java.util.Calendar) and day of month.
 */
public final class CalendarDate implements Serializable, Comparable<CalendarDate> {

    private final int year;
    private final int month;
    private final int day;

    public CalendarDate(final int year, final int month, final int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * The day that date falls on in timeZone.
     */
    @NonNull
    public static CalendarDate from(@NonNull final Date date, @NonNull final TimeZone timeZone) {
        final Calendar calendar = new GregorianCalendar(timeZone);
        calendar.setTime(date);
        return new CalendarDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Midnight at the start of this day in timeZone.
     */
    @NonNull
    public Date toDate(@NonNull final TimeZone timeZone) {
        final Calendar calendar = new GregorianCalendar(timeZone);
        // clear sets the hour, minute, second and millisecond fields to zero, so the result is the
        // start of the day rather than the current time.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTime();
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    @Override
    public int compareTo(@NonNull final CalendarDate other) {
        // Packs each date as (year * 12 + month) * 32 + day. A day never exceeds 31, so it never
        // spills into the next month. Example: 2024, month 0, day 15 gives 777231.
        return Integer.compare((year * 12 + month) * 32 + day, (other.year * 12 + other.month) * 32 + other.day);
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof CalendarDate && compareTo((CalendarDate) o) == 0;
    }

    @Override
    public int hashCode() {
        return (year * 12 + month) * 32 + day;
    }

    @NonNull
    @Override
    public String toString() {
        return year + "-" + (month + 1) + "-" + day;
    }
}
