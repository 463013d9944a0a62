/*
 * A single-day period for the day before now, offering minute-to-hour groupings with DECAMINUTE as
 * the default.
 */
package ru.yandex.metrica.model.period;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;

import ru.yandex.metrica.format.DateFormatter;
import ru.yandex.metrica.model.group.GroupType;
import ru.yandex.mobile.appmetrica.R;

public class Yesterday extends BasePeriod{

    public Yesterday(String timeZoneName) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        // Both bounds read the same Calendar, so date1 and date2 are the identical instant exactly
        // 24 calendar hours back, in the device default zone.
        init(calendar.getTime(), calendar.getTime(), timeZoneName);
    }

    @Override
    public String format(Context context) {
        return DateFormatter.formatPeriodWithPattern(context.getResources(), getTimeZone(), R.string.subtitle_yesterday, new Date[]{getDate1()});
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
