/*
 * Models a reporting interval from date1 to date2 together with the time zone that day-level
 * comparisons and formatting use. Each subclass constructor computes the two dates and passes them
 * to init. Each subclass also supplies the groupings it offers and a default grouping. from
 * rebuilds a period of the same kind, and getPreviousPeriod derives the interval of the same
 * length just before this one. trimStart is the only method here that changes date1 after
 * construction.
 */
package ru.yandex.metrica.model.period;

import android.content.Context;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import ru.yandex.metrica.format.DateFormatter;
import ru.yandex.metrica.model.group.GroupType;
import ru.yandex.metrica.tracking.DateUtils;

// Base interval, but it is only
//     one day (date1 == date2)
//     or many days (date1 < date2)
public abstract class BasePeriod implements Serializable {

    /**
     * Both bounds are full instants that keep their time of day; the methods below compare them by
     * calendar day in this period's time zone.
     */
    private Date date1;
    private Date date2;
    /**
     * Only the zone name is serialized; the transient TimeZone is null after deserialization and
     * getTimeZone resolves it again on demand.
     */
    private String timeZoneName;
    private transient TimeZone timeZone;

    /**
     * Preset kinds are rebuilt from the current clock rather than copied, so a Week copied on a
     * later day covers the newer seven days. Custom gets new Date objects with the same times. The
     * check matches exact classes, so WebvisorPeriod or any other subclass raises
     * IllegalArgumentException.
     */
    public static BasePeriod from(BasePeriod period) {
        Class<?> clazz = period.getClass();
        if (clazz == Week.class) {
            return new Week(period.getTimeZoneName());
        } else if (clazz == Month.class) {
            return new Month(period.getTimeZoneName());
        } else if (clazz == Quarter.class) {
            return new Quarter(period.getTimeZoneName());
        } else if (clazz == Year.class) {
            return new Year(period.getTimeZoneName());
        } else if (clazz == Yesterday.class) {
            return new Yesterday(period.getTimeZoneName());
        } else if (clazz == Today.class) {
            return new Today(period.getTimeZoneName());
        } else if (clazz == Custom.class) {
            return new Custom(new Date(period.date1.getTime()), new Date(period.date2.getTime()), period.timeZoneName);
        }
        throw new IllegalArgumentException("Unknown period " + period);
    }

    // are there an appropriate group for following group
    public boolean allow(GroupType type) {
        for (GroupType groupType : getAvailableTypes()) {
            if (groupType == type) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        boolean value = false;
        if (o == this) {
            value = true;
        }
        if (o instanceof BasePeriod) {
            BasePeriod period = (BasePeriod) o;
            if (
                    DateUtils.isSameDay(date1, period.date1, getTimeZone())
                            &&
                            DateUtils.isSameDay(date2, period.date2, getTimeZone())
                    ) {
                value = true;
            }
        }
        return value;
    }

    /**
     * Returns null when date1 is null.
     */
    public String formatShort() {
        if (date1 != null && date2 != null) {
            return DateFormatter.formatDate(date1, DateFormatter.DAY_DOT_MONTH_PATTERN, getTimeZone()) +
                    " - " +
                    DateFormatter.formatDate(date2, DateFormatter.DAY_DOT_MONTH_PATTERN, getTimeZone());
        } else if (date1 != null) {
            return DateFormatter.formatDate(date1, DateFormatter.DAY_DOT_MONTH_PATTERN, getTimeZone());
        } else if (date2 != null) {
            DateFormatter.formatDate(date2, DateFormatter.DAY_DOT_MONTH_PATTERN, getTimeZone());
        }
        return null;
    }

    public Date getDate1() {
        return date1;
    }

    /**
     * ISO date text in this period's zone, so the same instant can give a different day under
     * another zone.
     */
    public String getDate1AsString() {
        return DateFormatter.formatIsoDate(date1, getTimeZone());
    }

    public Date getDate2() {
        return date2;
    }

    public String getDate2AsString() {
        return DateFormatter.formatIsoDate(date2, getTimeZone());
    }

    public abstract GroupType[] getAvailableTypes();

    public abstract GroupType getDefaultType();

    /**
     * The previous end is date1 moved back one day with the same time of day. The start then moves
     * back by the span length in whole hours, because the int cast drops partial hours. Example: a
     * Week from day-6 10:00 to today 10:00 spans 144 hours, which gives day-7 10:00 as the end and
     * day-13 10:00 as the start, seven days just before.
     */
    public BasePeriod getPreviousPeriod() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(getTimeZone());
        calendar.setTime(date1);
        calendar.add(Calendar.DATE, -1);
        Date prevDate2 = calendar.getTime();
        // date1 minus date2 is zero or negative, so this adds a negative number of hours; for
        // Today the millisecond gap truncates to 0, giving a one-day period.
        calendar.add(Calendar.HOUR, (int) ((date1.getTime() - date2.getTime()) / 3600000L));
        Date prevDate1 = calendar.getTime();
        return new Custom(prevDate1, prevDate2, timeZoneName);
    }

    /**
     * A null name falls back to the device default zone. Java resolves an unknown ID to GMT rather
     * than failing.
     */
    public TimeZone getTimeZone() {
        if (timeZone == null) {
            timeZone =
                    timeZoneName == null
                            ? TimeZone.getDefault()
                            : TimeZone.getTimeZone(timeZoneName);
        }
        return timeZone;
    }

    public String getTimeZoneName() {
        return timeZoneName;
    }

    // Does the period include passed Period
    public boolean include(BasePeriod period) {
        // Day-level containment in this period's zone: a period with the same days includes
        // itself.
        return !DateUtils.isAfterDay(date1, period.date1, getTimeZone()) && !DateUtils.isBeforeDay(date2, period.date2, getTimeZone());
    }

    // Moves date1 forward to trimLeaderDate, aligned to the start of the week or month
    // for those groupings; nothing changes when trimLeaderDate is after date2.
    public void trimStart(Date trimLeaderDate, GroupType type) {
        if (trimLeaderDate == null || !DateUtils.isAfterDay(trimLeaderDate, date2, getTimeZone())) {
            // date1 changes only when its day is before trimLeaderDate. For WEEK and MONTH the
            // value stored is the aligned start, which can fall earlier than trimLeaderDate
            // itself.
            if (trimLeaderDate != null && DateUtils.isBeforeDay(date1, trimLeaderDate, getTimeZone())) {
                Date ret;
                switch (type) {
                    case WEEK:
                        ret = DateUtils.getStartOfWeek(trimLeaderDate, getTimeZone());
                        break;
                    case MONTH:
                        ret = DateUtils.getFirstDayOfMonth(trimLeaderDate, getTimeZone());
                        break;
                    default:
                        ret = trimLeaderDate;
                }
                date1 = ret;
            }
        }
    }

    /**
     * The constructor of each subclass calls this. The Date references are stored as given, and
     * the cached TimeZone is not cleared here.
     */
    public void init(Date date1, Date date2, String timeZoneName) {
        this.date1 = date1;
        this.date2 = date2;
        this.timeZoneName = timeZoneName;
    }

    // type description
    public abstract String format(Context context);

    @Override
    public String toString() {
        // Date.toString prints in the JVM default zone, not this period's zone.
        return "date1 = " + date1 + ", date2 = " + date2;
    }

}
