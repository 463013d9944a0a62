package ru.yandex.calendar.model;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public final class CalendarUtils {

    private CalendarUtils() {
    }

    /**
     * A calendar in the default locale, so its first day of week is the user's.
     */
    @NonNull
    public static Calendar getLocalCalendar() {
        return Calendar.getInstance(Locale.getDefault());
    }

    public static boolean isWeekend(final int dayOfWeek) {
        return dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY;
    }

    /**
     * color with its alpha scaled by opacity (0..1).
     */
    @ColorInt
    public static int withOpacity(final float opacity, @ColorInt final int color) {
        // Math.round takes the scaled alpha to the nearest step: alpha 255 at opacity 0.5 gives
        // 127.5, which becomes 128.
        return Color.argb(Math.round(Color.alpha(color) * opacity), Color.red(color), Color.green(color), Color.blue(color));
    }

    public static int getDaysInMonth(final int year, final int month) {
        // month is 0-based as in Calendar, and getActualMaximum accounts for leap years, so
        // February gives 28 or 29.
        return new GregorianCalendar(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Empty cells before the 1st in a week row that begins on firstDayOfWeek. Example: a month
     * starting on Sunday has 6 of them when weeks begin on Monday, none when they begin on Sunday.
     */
    public static int getFirstDayOffset(final int year, final int month, final int firstDayOfWeek) {
        final int dayOfWeek = new GregorianCalendar(year, month, 1).get(Calendar.DAY_OF_WEEK);
        // Adding 7 keeps the value non-negative, because Java's % keeps the dividend's sign:
        // Sunday (1) minus Monday (2) is -1, and (-1 + 7) % 7 = 6.
        return (dayOfWeek - firstDayOfWeek + 7) % 7;
    }
}
