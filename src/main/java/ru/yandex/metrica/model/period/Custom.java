/*
 * Holds an arbitrary start and end given by the caller. It takes its groupings from whichever
 * preset period its length matches, so a custom range offers the same choices as a preset of
 * similar size.
 */
package ru.yandex.metrica.model.period;

import android.content.Context;

import java.util.Date;

import ru.yandex.metrica.format.DateFormatter;
import ru.yandex.metrica.model.group.GroupType;

public class Custom extends BasePeriod{

    public Custom(Date date1, Date date2, String timeZoneName) {
        init(date1, date2, timeZoneName);
    }

    /**
     * Inclusive day count from the millisecond gap. Example: Jan 1 00:00 to Jan 10 00:00 gives 9 +
     * 1 = 10, which maps to Month. The thresholds are: more than 183 days gives Year, 46 to 183
     * gives Quarter, 8 to 45 gives Month, 2 to 7 gives Week, and 1 gives Today.
     */
    private BasePeriod getAppropriateInterval() {
        long days = (getDate2().getTime() - getDate1().getTime()) / 86400000L + 1;
        if (days > 183) {
            return new Year(getTimeZoneName());
        } else if (days >= 46) {
            return new Quarter(getTimeZoneName());
        } else if (days >= 8) {
            return new Month(getTimeZoneName());
        } else if (days >= 2) {
            return new Week(getTimeZoneName());
        } else {
            return new Today(getTimeZoneName());
        }
    }

    @Override
    public String format(Context context) {
        // Compares raw milliseconds rather than calendar days, so a gap under 24 hours that
        // crosses midnight still formats as one date.
        if (((int) ((getDate2().getTime() - getDate1().getTime()) / 86400000L)) == 0) { // single day
            return DateFormatter.formatPeriod(context.getResources(), getTimeZone(), new Date[]{getDate1()});
        } else {
            return DateFormatter.formatPeriod(context.getResources(), getTimeZone(), new Date[]{getDate1(), getDate2()});
        }
    }

    @Override
    public GroupType[] getAvailableTypes() {
        return getAppropriateInterval().getAvailableTypes();
    }

    @Override
    public GroupType getDefaultType() {
        return getAppropriateInterval().getDefaultType();
    }

}
