/*
 * A single-day period for the current moment, offering minute-to-hour groupings with DECAMINUTE as
 * the default.
 */
package ru.yandex.metrica.model.period;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;

import ru.yandex.metrica.format.DateFormatter;
import ru.yandex.metrica.model.group.GroupType;
import ru.yandex.mobile.appmetrica.R;

public class Today extends BasePeriod {

    public Today(String timeZoneName) {
        // Each bound comes from its own Calendar instance, so date2 can trail date1 by a few
        // milliseconds. getPreviousPeriod and Custom's day math truncate that gap to zero.
        init(Calendar.getInstance().getTime(), Calendar.getInstance().getTime(), timeZoneName);
    }

    @Override
    public String format(Context context) {
        return DateFormatter.formatPeriodWithPattern(context.getResources(), getTimeZone(), R.string.subtitle_today, new Date[]{getDate1()});
    }

    @Override
    public GroupType[] getAvailableTypes() {
        return new GroupType[]{GroupType.MINUTE, GroupType.DECAMINUTE, GroupType.HOUR};
    }

    @Override
    public GroupType getDefaultType() {
        return GroupType.DECAMINUTE;
    }

}
