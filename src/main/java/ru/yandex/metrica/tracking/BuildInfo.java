/*
 * Holds constant build metadata and derives display values from the build timestamp.
 */
package ru.yandex.metrica.tracking;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Calendar;
import java.util.Date;

import ru.yandex.metrica.App;
import ru.yandex.metrica.format.DateFormatter;
import ru.yandex.mobile.appmetrica.R;

public final class BuildInfo {
    public static final String VERSION_NAME = "1.10";
    public static final int VERSION_CODE = 10047;
    public static final long BUILD_TIME = 1665500925380L;

    public static int getBuildYear() {
        // Uses the device default time zone, while getAboutVersionInfo formats with
        // App.getTimeZone(), so near a year boundary the two can show different years.
        final Calendar gregorianCalendar = Calendar.getInstance();
        gregorianCalendar.setTimeInMillis(BUILD_TIME);
        return gregorianCalendar.get(Calendar.YEAR);
    }

    @NonNull
    public static String getAboutVersionInfo(@NonNull Context context) {
        return context.getString(R.string.about_version_info, VERSION_NAME,
                DateFormatter.formatDate(new Date(BUILD_TIME),
                        DateFormatter.DAY_MONTH_YEAR_LONG_PATTERN, App.getTimeZone()), VERSION_CODE);
    }
}
