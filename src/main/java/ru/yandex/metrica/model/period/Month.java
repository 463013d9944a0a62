/*
 * Covers the last month up to the current moment, offering HOUR, DAY and WEEK groupings with DAY
 * as the default.
 */
package ru.yandex.metrica.model.period;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;

import ru.yandex.metrica.format.DateFormatter;
import ru.yandex.metrica.model.group.GroupType;
import ru.yandex.mobile.appmetrica.R;

// Current day and previous month
public class Month extends BasePeriod {

    public Month(String timeZoneName) {
        // The Calendar uses the device default zone, not timeZoneName, to step the dates.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        // Going back one month and then forward one day makes the range inclusive of today without
        // overlapping the same date last month. Example: on Mar 15 this gives Feb 16 through Mar
        // 15, both at the current time of day.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        Date date1 = calendar.getTime();
        Date date2 = Calendar.getInstance().getTime();
        init(date1, date2, timeZoneName);
    }

    @Override
    public String format(Context context) {
        return DateFormatter.formatPeriodWithPattern(context.getResources(), getTimeZone(), R.string.subtitle_month, new Date[]{getDate1(), getDate2()});
    }

    @Override
    public GroupType[] getAvailableTypes() {
        return new GroupType[]{GroupType.HOUR, GroupType.DAY, GroupType.WEEK};
    }

    @Override
    public GroupType getDefaultType() {
        return GroupType.DAY;
    }

}
