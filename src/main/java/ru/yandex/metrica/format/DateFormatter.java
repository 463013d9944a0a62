/*
 * Formats and parses dates for display using SimpleDateFormat instances cached in static fields.
 * The static initializer builds them for the device default locale and setLocale rebuilds them.
 * Each method that uses a cached instance sets its time zone first, and that zone stays on the
 * shared instance until the next such call. Server strings are parsed with one format and
 * re-rendered with a display format; period and group-header text comes from string resources
 * whose d1/m1/y1 and d2/m2/y2 tokens are replaced. formatDuration renders a seconds count as at
 * most two adjacent units.
 */
package ru.yandex.metrica.format;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import timber.log.Timber;

import ru.yandex.metrica.tracking.DateUtils;
import ru.yandex.mobile.appmetrica.R;

public class DateFormatter {
    /**
     * Public patterns can also be passed to formatDate and parseDate. Several pairs hold identical
     * pattern text, such as the ISO and SERVER ones, yet each feeds its own formatter instance.
     */
    public static String ISO_DATE_PATTERN = "yyyy-MM-dd";
    public static String ISO_DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String SERVER_DATE_PATTERN = "yyyy-MM-dd";
    public static String SERVER_DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String DOT_DATE_PATTERN = "dd.MM.yyyy";
    public static String DAY_MONTH_YEAR_SHORT_PATTERN = "d MMM yyyy";
    public static String DAY_MONTH_SHORT_PATTERN = "d MMM";
    public static String DAY_MONTH_TIME_PATTERN = "d MMM HH:mm";
    public static String DAY_MONTH_LONG_PATTERN = "d MMMM";
    public static String DAY_MONTH_LONG_TIME_PATTERN = "d MMMM HH:mm";
    public static String DAY_MONTH_LONG_COMMA_TIME_PATTERN = "dd MMMM, HH:mm";
    public static String DAY_MONTH_YEAR_LONG_COMMA_TIME_PATTERN = "dd MMMM yyyy, HH:mm";
    public static String TIME_PATTERN = "HH:mm";
    public static String FULL_DOT_DATE_PATTERN = "dd.MM.yyyy";
    public static String DAY_MONTH_YEAR_LONG_PATTERN = "d MMMM yyyy";
    public static String DAY_DOT_MONTH_PATTERN = "d.MM";

    /**
     * These repeat the text of DAY_MONTH_YEAR_LONG_PATTERN and DAY_MONTH_LONG_PATTERN so the
     * group-header formatters get instances separate from longDayMonthFormat.
     */
    private static String LONG_DAY_MONTH_YEAR_PATTERN = "d MMMM yyyy";
    private static String LONG_DAY_MONTH_PATTERN = "d MMMM";

    private static String SHORT_DOT_DATE_TIME_SECONDS_PATTERN = "dd.MM.yy HH:mm:ss";
    private static String DOT_DATE_TIME_SECONDS_PATTERN = "dd.MM.yyyy HH:mm:ss";

    /**
     * Cached formatters rebuilt by setLocale. Callers set the zone on the shared instance before
     * each use.
     */
    private static SimpleDateFormat isoDateFormat;
    private static SimpleDateFormat isoDateTimeFormat;

    private static SimpleDateFormat serverDateFormat;
    private static SimpleDateFormat serverDateTimeFormat;

    private static SimpleDateFormat dotDateFormat;

    private static SimpleDateFormat dayMonthShortFormat;
    private static SimpleDateFormat shortDayMonthTimeFormat;
    private static SimpleDateFormat longDayMonthFormat;
    private static SimpleDateFormat longDayMonthTimeFormat;
    private static SimpleDateFormat longDayMonthYearFormat;
    private static SimpleDateFormat longDayMonthFormatGroup;

    /**
     * Single-field formatters that formatPeriod uses to fill each placeholder one part at a time.
     */
    private static SimpleDateFormat dayOfMonthFormat;
    private static SimpleDateFormat shortMonthFormat;
    private static SimpleDateFormat longMonthFormat;
    private static SimpleDateFormat yearFormat;

    /**
     * Locale last passed to setLocale; formatDate builds its per-call formatter with it.
     */
    private static Locale currentLocale;

    static {
        // Runs once when the class loads, so every cached formatter exists before any method uses
        // it.
        setLocale(Locale.getDefault());
    }

    /**
     * Replaces each cached formatter with one built for the new locale, so later month names
     * follow it. Instances built earlier keep the old locale's names until this runs again.
     */
    public static void setLocale(Locale locale) {
        Timber.d("setLocale %s", locale);
        currentLocale = locale;

        isoDateFormat = new SimpleDateFormat(ISO_DATE_PATTERN, locale);
        isoDateTimeFormat = new SimpleDateFormat(ISO_DATE_TIME_PATTERN, locale);

        serverDateFormat = new SimpleDateFormat(SERVER_DATE_PATTERN, locale);
        serverDateTimeFormat = new SimpleDateFormat(SERVER_DATE_TIME_PATTERN, locale);

        dotDateFormat = new SimpleDateFormat(DOT_DATE_PATTERN, locale);

        new SimpleDateFormat(DAY_MONTH_YEAR_SHORT_PATTERN, locale);
        dayMonthShortFormat = new SimpleDateFormat(DAY_MONTH_SHORT_PATTERN, locale);
        shortDayMonthTimeFormat = new SimpleDateFormat(DAY_MONTH_TIME_PATTERN, locale);
        longDayMonthFormat = new SimpleDateFormat(DAY_MONTH_LONG_PATTERN, locale);
        longDayMonthTimeFormat = new SimpleDateFormat(DAY_MONTH_LONG_TIME_PATTERN, locale);
        new SimpleDateFormat(DAY_MONTH_LONG_COMMA_TIME_PATTERN, locale);
        new SimpleDateFormat(DAY_MONTH_YEAR_LONG_COMMA_TIME_PATTERN, locale);
        new SimpleDateFormat(TIME_PATTERN, locale);
        new SimpleDateFormat(FULL_DOT_DATE_PATTERN, locale);

        longDayMonthYearFormat = new SimpleDateFormat(LONG_DAY_MONTH_YEAR_PATTERN, locale);
        longDayMonthFormatGroup = new SimpleDateFormat(LONG_DAY_MONTH_PATTERN, locale);

        dayOfMonthFormat = new SimpleDateFormat("d", locale);
        shortMonthFormat = new SimpleDateFormat("MMM", locale);
        longMonthFormat = new SimpleDateFormat("MMMM", locale);
        yearFormat = new SimpleDateFormat("yyyy", locale);

        new SimpleDateFormat(SHORT_DOT_DATE_TIME_SECONDS_PATTERN, locale);
        new SimpleDateFormat(DOT_DATE_TIME_SECONDS_PATTERN, locale);
    }

    /**
     * Text is read as wall-clock time in timeZone, so the same text under zones three hours apart
     * gives Dates three hours apart. On a parse failure the stack trace is printed and null is
     * returned, so callers must check for null.
     */
    @Nullable
    public static Date parseIsoDateTime(@NonNull String dateTime, @NonNull TimeZone timeZone) {
        isoDateTimeFormat.setTimeZone(timeZone);
        try {
            return isoDateTimeFormat.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();

            return null;
        }
    }

    /**
     * Parses str with the server pattern and re-renders it as day plus full month name, adding
     * HH:mm when includeTime is true. Both formatters get the same zone, so the wall-clock fields
     * survive the round trip unchanged. Text that fails to parse is returned exactly as given.
     */
    public static String reformatServerDate(TimeZone timeZone, String str, boolean includeTime) {
        SimpleDateFormat serverFormat = includeTime ? serverDateTimeFormat : serverDateFormat;
        serverFormat.setTimeZone(timeZone);

        SimpleDateFormat format = includeTime ? longDayMonthTimeFormat : longDayMonthFormat;
        format.setTimeZone(timeZone);

        try {
            return format.format(serverFormat.parse(str));
        } catch (ParseException e) {
            return str;
        }
    }

    /**
     * Date-only variant: the result is the start of that day in timeZone, or null when the text
     * does not parse.
     */
    public static Date parseIsoDate(String dateTime, TimeZone timeZone) {
        isoDateFormat.setTimeZone(timeZone);
        try {
            return isoDateFormat.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();

            return null;
        }
    }

    /**
     * Renders the calendar day of date as seen in timeZone, so one instant can give different days
     * in different zones.
     */
    public static String formatIsoDate(Date date, TimeZone timeZone) {
        isoDateFormat.setTimeZone(timeZone);

        return isoDateFormat.format(date);
    }

    /**
     * Builds a new formatter on each call from the caller's pattern, using the device default
     * locale rather than currentLocale; the cached instances are left untouched.
     */
    @Nullable
    public static Date parseDate(@NonNull String dateTime, @NonNull String pattern, @NonNull TimeZone timeZone) {
        SimpleDateFormat serverFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        serverFormat.setTimeZone(timeZone);
        try {
            return serverFormat.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();

            return null;
        }
    }

    public static String formatDate(Date date, String pattern, TimeZone timeZone) {
        Locale locale = currentLocale != null ? currentLocale : Locale.getDefault();

        // A fresh instance on each call, so any pattern can be used without changing the zone or
        // pattern of the cached formatters.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, locale);
        dateFormat.setTimeZone(timeZone);

        return dateFormat.format(date);
    }

    /**
     * Like reformatServerDate but with abbreviated month names (MMM). Every '.' is then removed
     * from the result, which drops any dot a locale places in an abbreviated month name.
     */
    public static String formatShortDayMonthTime(TimeZone timeZone, String str, boolean includeTime) {
        SimpleDateFormat serverFormat = includeTime ? serverDateTimeFormat : serverDateFormat;
        serverFormat.setTimeZone(timeZone);

        SimpleDateFormat format = includeTime ? shortDayMonthTimeFormat : dayMonthShortFormat;
        format.setTimeZone(timeZone);

        try {
            return format.format(serverFormat.parse(str)).replace(".", "");
        } catch (ParseException e) {
            return str;
        }
    }

    /**
     * dotDateFormat never gets a zone set here, so it formats in the default zone in effect when
     * setLocale built it.
     */
    @NonNull
    public static String formatDotDate(@NonNull Date date) {
        return dotDateFormat.format(date);
    }

    /**
     * The period text is inserted into the patternId resource with String.format, as that call's
     * only argument.
     */
    public static String formatPeriodWithPattern(Resources resources, TimeZone timeZone, int patternId, Date... from) {
        return String.format(resources.getString(patternId), formatPeriod(resources, timeZone, from));
    }

    /**
     * Needs at least one date; only from[0] and from[1] are read, so any further dates are
     * ignored.
     */
    public static String formatPeriod(Resources resources, TimeZone timeZone, Date... from) {
        if (from == null || from.length == 0) {
            throw new IllegalArgumentException("Need period");
        }

        // Every single-field formatter gets the caller's zone, so day, month and year all come
        // from the same local date.
        dayOfMonthFormat.setTimeZone(timeZone);
        shortMonthFormat.setTimeZone(timeZone);
        longMonthFormat.setTimeZone(timeZone);
        yearFormat.setTimeZone(timeZone);

        // now is used only in the same-year checks that decide whether the year-bearing patterns
        // are chosen.
        Date now = Calendar.getInstance().getTime();

        String strPeriod = null;
        // A single date uses full month names (MMMM) and takes pattern_dm when it falls in the
        // current year, otherwise pattern_dmy.
        if (from.length == 1) {
            Date date = from[0];
            strPeriod = DateUtils.isSameYear(date, now, timeZone)
                    ? resources.getString(R.string.pattern_dm)
                    : resources.getString(R.string.pattern_dmy);

            strPeriod = strPeriod.replace("d1", dayOfMonthFormat.format(date));
            strPeriod = strPeriod.replace("m1", longMonthFormat.format(date));
            strPeriod = strPeriod.replace("y1", yearFormat.format(date));

        } else if (from.length > 1) {
            Date date1 = from[0];
            Date date2 = from[1];
            // Dates in different years take pattern_dmydmy. Otherwise the choice splits on whether
            // date1 is in the current year (the y variants when it is not) and whether both share
            // a month (the dd variants when they do). For example, the 3rd and 17th of one month
            // this year pick pattern_ddm, where d1 becomes "3", d2 "17" and m1 the short month
            // name.
            strPeriod = DateUtils.isSameYear(date1, date2, timeZone)
                    ? (DateUtils.isSameYear(date1, now, timeZone)
                            ? (DateUtils.isSameMonth(date1, date2, timeZone)
                                    ? resources.getString(R.string.pattern_ddm)
                                    : resources.getString(R.string.pattern_dmdm))
                            : (DateUtils.isSameMonth(date1, date2, timeZone)
                                    ? resources.getString(R.string.pattern_ddmy)
                                    : resources.getString(R.string.pattern_dmdmy)))
                    : resources.getString(R.string.pattern_dmydmy);

            // Ranges use abbreviated month names (MMM). Tokens absent from the chosen pattern are
            // simply left unreplaced.
            strPeriod = strPeriod.replace("d1", dayOfMonthFormat.format(date1));
            strPeriod = strPeriod.replace("m1", shortMonthFormat.format(date1));
            strPeriod = strPeriod.replace("y1", yearFormat.format(date1));

            strPeriod = strPeriod.replace("d2", dayOfMonthFormat.format(date2));
            strPeriod = strPeriod.replace("m2", shortMonthFormat.format(date2));
            strPeriod = strPeriod.replace("y2", yearFormat.format(date2));
        }
        if (strPeriod != null) {
            // Every '.' is stripped from the assembled text, including any inside abbreviated
            // month names.
            return strPeriod.replace(".", "");
        }

        return null;
    }

    @NonNull
    public static String formatGroupDate(@NonNull Resources resources, @NonNull TimeZone timeZone, @NonNull Date date) {
        // Both calendars use timeZone, so the year comparison is made on local years.
        Calendar nowCalendar = Calendar.getInstance(timeZone);
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTime(date);

        // Dates from an earlier year include the year; dates in the current or a later year show
        // only day and month.
        SimpleDateFormat dateFormat = calendar.get(Calendar.YEAR) < nowCalendar.get(Calendar.YEAR)
                ? longDayMonthYearFormat
                : longDayMonthFormatGroup;
        dateFormat.setTimeZone(timeZone);
        String dateString = dateFormat.format(date);

        // The formatted date is passed as the argument of the group_comments_by_date resource.
        return resources.getString(R.string.group_comments_by_date, dateString);
    }


    @NonNull
    public static String formatDuration(@NonNull Resources resources, long seconds, boolean isShort) {
        // Holds at most two unit strings, largest unit first.
        List<String> durations = new ArrayList<>(2);
        // Unit lengths in seconds: week, day, hour, minute
        List<Pair<Integer, Integer>> timeUnits = Arrays.asList(
                new Pair<>(604800, isShort ? R.string.week_count_short : R.plurals.week_count),
                new Pair<>(86400, isShort ? R.string.day_of_week_count_short : R.plurals.day_of_week_count),
                new Pair<>(3600, isShort ? R.string.hour_count_short : R.plurals.hour_count),
                new Pair<>(60, isShort ? R.string.minute_count_short : R.plurals.minute_count)
        );
        // Walks from weeks down to minutes, taking whole units and carrying the remainder forward.
        // Leading units larger than the value are skipped. Once a unit has been added, a smaller
        // unit that would be zero ends the loop, so two parts are always adjacent units. For
        // example, 90061 gives 1 day (rest 3661) and 1 hour (rest 61), and minutes are never
        // reached. 86430 gives only 1 day because the hour count would be zero.
        for (int i = 0; i < timeUnits.size(); i++) {
            Pair<Integer, Integer> timeUnit = timeUnits.get(i);
            if (durations.size() < 2 && seconds >= timeUnit.first) {
                long count = seconds / timeUnit.first;
                seconds = seconds % timeUnit.first;
                if (isShort) {
                    // Short forms use a plain string with the count as its argument. Long forms
                    // use plurals, passing count both to select the plural form and as the format
                    // argument.
                    durations.add(resources.getString(timeUnit.second, (int) count));
                } else {
                    durations.add(resources.getQuantityString(timeUnit.second, (int) count, (int) count));
                }
            } else if (i == 0 || durations.isEmpty()) {
                continue;
            } else {
                break;
            }
        }

        // Reached only when no unit applied, i.e. under 60 seconds, so seconds still holds the
        // full input.
        if (durations.isEmpty()) {
            if (isShort) {
                durations.add(resources.getString(R.string.second_count_short, (int) seconds));
            } else {
                durations.add(resources.getQuantityString(R.plurals.second_count, (int) seconds, (int) seconds));
            }
        }

        return TextUtils.join(" ", durations);
    }
}
