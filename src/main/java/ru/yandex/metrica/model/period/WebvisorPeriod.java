/*
 * Covers the current day and the 14 days before it, offering DECAMINUTE, HOUR and DAY groupings
 * with DAY as the default.
 */
package ru.yandex.metrica.model.period;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;

import ru.yandex.metrica.format.DateFormatter;
import ru.yandex.metrica.model.group.GroupType;

// Current day and 14 previous days
public class WebvisorPeriod extends BasePeriod {

    public WebvisorPeriod(String timeZoneName) {
        Calendar calendar = Calendar.getInstance();
        // Unlike Week or Month there is no forward step of one day, so the range touches 15
        // calendar days. BasePeriod.from does not list this class and raises an exception for it.
        calendar.add(Calendar.DAY_OF_YEAR, -14);
        Date date1 = calendar.getTime();
        Date date2 = Calendar.getInstance().getTime();
        init(date1, date2, timeZoneName);
    }

    @Override
    public String format(Context context) {
        // Uses the plain period format with no subtitle pattern, unlike the other preset periods.
        return DateFormatter.formatPeriod(context.getResources(), getTimeZone(), new Date[]{getDate1(), getDate2()});
    }

    @Override
    public GroupType[] getAvailableTypes() {
        return new GroupType[]{GroupType.DECAMINUTE, GroupType.HOUR, GroupType.DAY};
    }

    @Override
    public GroupType getDefaultType() {
        return GroupType.DAY;
    }

}
