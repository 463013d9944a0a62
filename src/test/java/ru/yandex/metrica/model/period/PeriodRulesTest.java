/*
 * Checks period arithmetic on plain dates built in one fixed zone, with no Android runtime. It
 * covers the previous period of a custom range, the grouping options a custom range offers for its
 * length, whole-day inclusion, and start trimming.
 */
package ru.yandex.metrica.model.period;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import ru.yandex.metrica.model.group.GroupType;

/**
 * Period arithmetic the report's period menu and requests rest on.
 */
public class PeriodRulesTest {

    /**
     * Every date is built in this zone and every period receives it, so the day boundaries agree.
     */
    private static final String ZONE = "Europe/Moscow";

    @Test
    public void previousPeriodEndsTheDayBeforeAndSpansTheSameDays() {
        // The range 1–7 January gives 25–31 December: the end moves to the day before the start,
        // and the length stays seven days.
        BasePeriod previous = new Custom(day(2024, 1, 1), day(2024, 1, 7), ZONE).getPreviousPeriod();
        assertTrue(previous instanceof Custom);
        assertEquals(day(2023, 12, 25), previous.getDate1());
        assertEquals(day(2023, 12, 31), previous.getDate2());
    }

    @Test
    public void customRangeGroupsByItsLength() {
        // The boundaries tested: 1 day offers the same grouping as Today and 7 days the same as
        // Week, while 8 days defaults to DAY. 45 days groups like Month, 46 like Quarter and 184
        // like Year. Weekly grouping is allowed at 30 days but not at 3.
        assertArrayEquals(new Today(ZONE).getAvailableTypes(), custom(1).getAvailableTypes());
        assertArrayEquals(new Week(ZONE).getAvailableTypes(), custom(7).getAvailableTypes());
        assertEquals(GroupType.DAY, custom(8).getDefaultType());
        assertArrayEquals(new Month(ZONE).getAvailableTypes(), custom(45).getAvailableTypes());
        assertArrayEquals(new Quarter(ZONE).getAvailableTypes(), custom(46).getAvailableTypes());
        assertArrayEquals(new Year(ZONE).getAvailableTypes(), custom(184).getAvailableTypes());
        assertTrue(custom(30).allow(GroupType.WEEK));
        assertFalse(custom(3).allow(GroupType.WEEK));
    }

    @Test
    public void includeComparesWholeDaysAndTrimAlignsToTheGrouping() {
        Custom january = new Custom(day(2024, 1, 1), day(2024, 1, 31), ZONE);
        assertTrue(january.include(new Custom(day(2024, 1, 1), day(2024, 1, 31), ZONE)));
        assertFalse(january.include(new Custom(day(2023, 12, 31), day(2024, 1, 5), ZONE)));

        // With MONTH grouping, trimming to 17 January pulls the start back to the first of the
        // month, leaving the range unchanged; with DAY grouping the range starts on the 17th.
        january.trimStart(day(2024, 1, 17), GroupType.MONTH);
        assertEquals(day(2024, 1, 1), january.getDate1());
        Custom range = new Custom(day(2024, 1, 1), day(2024, 1, 31), ZONE);
        range.trimStart(day(2024, 1, 17), GroupType.DAY);
        assertEquals(day(2024, 1, 17), range.getDate1());
        // A date after the end leaves the range as it is.
        range.trimStart(day(2024, 2, 10), GroupType.DAY);
        assertEquals(day(2024, 1, 17), range.getDate1());
    }

    private static Custom custom(int days) {
        Date start = day(2024, 1, 1);
        // The end lies days−1 whole days after the start, so custom(1) is a single day; for
        // custom(7), 1 January plus 6×86,400,000 ms is 7 January.
        return new Custom(start, new Date(start.getTime() + (days - 1) * 86400000L), ZONE);
    }

    private static Date day(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(ZONE));
        // clear() drops the current time, so the date falls at midnight in ZONE; Calendar months
        // are zero-based, hence month − 1.
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTime();
    }
}
