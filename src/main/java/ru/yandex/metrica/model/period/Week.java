/*
 * Covers the last seven calendar days ending now, offering DECAMINUTE, HOUR and DAY groupings with
 * DAY as the default.
 */
package ru.yandex.metrica.model.period;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;

import ru.yandex.metrica.format.DateFormatter;
import ru.yandex.metrica.model.group.GroupType;
import ru.yandex.mobile.appmetrica.R;

// 6 days and current
public class Week extends BasePeriod {

    public Week(String timeZoneName) {
        Calendar calendar = Calendar.getInstance();
        // Six days back plus today gives seven days. A Custom range of 2 to 7 days borrows this
        // class's groupings.
        calendar.add(Calendar.DAY_OF_YEAR, -6);
        Date date1 = calendar.getTime();
        // A fresh Calendar is used because the first one has already been moved back.
        calendar = Calendar.getInstance();
        Date date2 = calendar.getTime();
        init(date1, date2, timeZoneName);
    }

    @Override
    public String format(Context context) {
        return DateFormatter.formatPeriodWithPattern(context.getResources(), getTimeZone(), R.string.subtitle_week, new Date[]{getDate1(), getDate2()});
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
